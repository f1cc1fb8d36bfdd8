package app.settingsrows;

import android.widget.CompoundButton;

/**
 * One row of the settings list: the section it is listed under, its label and icon, and for a
 * toggle row its on/off state and the listener that handles a change.
 */
public final class SettingsItem {
    /** The section header the row is listed under. */
    public String value;
    public String label;
    public int iconRes;
    public boolean checked;
    /** Set only on toggle rows; a row without one shows no switch. */
    public CompoundButton.OnCheckedChangeListener listener;

    public SettingsItem(String section, String label, int iconRes) {
        this.value = section;
        this.label = label;
        this.iconRes = iconRes;
    }

    public SettingsItem(String section, String label, int iconRes, boolean checked,
            CompoundButton.OnCheckedChangeListener listener) {
        this(section, label, iconRes);
        this.checked = checked;
        this.listener = listener;
    }
}
