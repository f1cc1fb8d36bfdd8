/*
 * Reads a settings row's value text, returning null for a null row or a null value.
 */
package com.velnevio.mydefaultpname.settings;

import app.text.StringProvider;

import app.settingsrows.SettingsItem;

final class SettingsValueFunction implements StringProvider {

    SettingsValueFunction() {
    }

    @Override
    public final String call(Object obj) {
        SettingsItem settingvalue;
        settingvalue = (SettingsItem)obj;
        // Both null cases return null, so a caller cannot tell them apart.
        if (settingvalue == null || settingvalue.value == null) {
            return null;
        } else {
            return settingvalue.value;
        }
        
    }

}
