package links;

import android.view.View;
import android.widget.EditText;

/**
 * For link fields (Twitter, LinkedIn, Facebook): when an empty field gains focus it is filled with
 * the site's URL prefix and the cursor goes to its end; when it loses focus holding only the
 * prefix, it is emptied again, so an untouched field stays empty.
 */
public class UrlPrefixFocusListener implements View.OnFocusChangeListener {

	private final String urlPrefix;

	public UrlPrefixFocusListener(String urlPrefix) {
		this.urlPrefix = urlPrefix;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		EditText editText = (EditText) view;
		String text = editText.getText().toString().trim();
		if (hasFocus) {
			if (text.isEmpty()) {
				editText.setText(urlPrefix);
				editText.setSelection(editText.getText().length());
			}
		} else if (text.equals(urlPrefix)) {
			editText.setText("");
		}
	}
}
