package app.settingsrows;

import android.view.View;
import android.widget.TextView;

import app.binding.ViewBinder;

/**
 * Shows a settings row's label.
 */
public final class TitleBinder implements ViewBinder {

    public TitleBinder() {
    }

    @Override
    public void bind(View view, Object data, int position) {
        if (view instanceof TextView) {
            ((TextView) view).setText(((SettingsItem) data).label);
        }
    }

    @Override
    public void bound(View view) {
    }
}
