package com.velnevio.mydefaultpname.popups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.eventsatfmi.R;

import app.util.AppHelper;

import common.ui.DarkenTouchListener;

import app.view.ViewUtils;

/**
 * Dialog-style activity with a title, an HTML body and an OK button that closes it.
 */
public class PopupActivity extends Activity {
	@BindView(R.id.title_tv) TextView titleView;
	@BindView(R.id.message_tv) TextView messageView;
	@BindView(R.id.ok_tv) TextView ok;

	/**
	 * Creates a new intent for launching a new instance of PopupActivity.
	 * @param ctx The launching context.
	 * @param title The title text.
	 * @param message The message body.
	 * @return The launch intent.
	 */
	public static Intent createIntent(Context ctx, CharSequence title, CharSequence message) {
		Intent i = new Intent(ctx, PopupActivity.class);
		i.putExtra("messageExtra", message);
		i.putExtra("titleExtra", title);
		return i;
	}
	
    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ios_dialog);
		ButterKnife.bind(this);

		CharSequence title = getIntent().getCharSequenceExtra("titleExtra");
		CharSequence message = getIntent().getCharSequenceExtra("messageExtra");

		// If title is present, use that. Else show the message in the title view.
		if (AppHelper.hasText(title)) {
			titleView.setText(title);
			// A missing message extra throws here and on the other branch, since both call
			// toString on it.
			messageView.setText(Html.fromHtml(message.toString()));

		} else {
			titleView.setText(Html.fromHtml(message.toString()));
			// The message view is collapsed rather than hidden, so it takes no space when the
			// message is in the title.
			ViewUtils.setZeroSize(messageView);
		}

		ok.setOnClickListener(new PopupCloseListener(this));
		ok.setOnTouchListener(new DarkenTouchListener());
		
	}
}
