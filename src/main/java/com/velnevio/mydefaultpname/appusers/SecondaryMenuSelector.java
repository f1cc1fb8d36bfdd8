/*
 * Picks one of three meeting-planner secondary-menu JSON strings from the config, and returns it
 * only when the given string appears in the given list.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.List;

public final class SecondaryMenuSelector {

    private ConfigInfo configInfo;
    public final int menuType;

    public SecondaryMenuSelector(ConfigInfo config, int type) {
        menuType = type;
        this.configInfo = config;
    }

    /**
     * menuType 0 selects the app-user menu, 1 the presentation menu, and any other value the
     * team-member menu; if compareList lacks compareString the result is an empty string, and a
     * null list would throw.
     */
    public String getSecondaryMenuJson(String compareString, List compareList) {
        switch (menuType) {
            case 0:
                if (compareList.contains(compareString)) {
                    return configInfo.getMeetingPlannerAppUserSecondaryMenuJson();
                }
                return "";
            case 1:
                if (compareList.contains(compareString)) {
                    return configInfo.getMeetingPlannerPresentationSecondaryMenuJson();
                }
                return "";
            default:
                if (compareList.contains(compareString)) {
                    return configInfo.getMeetingPlannerTeamMemberSecondaryMenuJson();
                }
                return "";
        }
    }
}
