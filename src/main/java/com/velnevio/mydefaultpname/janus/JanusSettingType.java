/*
 * Adds nothing to BaseMenuItem; the constructor passes the string and three integers straight
 * through.
 */
package com.velnevio.mydefaultpname.janus;

import items.BaseMenuItem;

public final class JanusSettingType extends BaseMenuItem {
    public JanusSettingType(String str, int first, int second, int third) {
        super(str, first, second, third);
    }
}
