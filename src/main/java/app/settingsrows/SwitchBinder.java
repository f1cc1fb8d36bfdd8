package app.settingsrows;

import android.view.View;
import android.widget.CompoundButton;

import app.binding.ViewBinder;

/**
 * Shows the switch of a toggle row in its current state, wired to the row's listener; rows
 * without a listener show no switch.
 */
public final class SwitchBinder implements ViewBinder {

    public SwitchBinder() {
    }

    @Override
    public void bind(View view, Object data, int position) {
        if (!(view instanceof CompoundButton)) {
            return;
        }
        CompoundButton button = (CompoundButton) view;
        SettingsItem item = (SettingsItem) data;
        // The old listener is taken off first so that setting the state does not report a change.
        button.setOnCheckedChangeListener(null);
        if (item.listener == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setChecked(item.checked);
        button.setOnCheckedChangeListener(item.listener);
    }

    @Override
    public void bound(View view) {
    }
}
