package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.config.BoostSettings;

import java.util.Arrays;
import java.util.List;

/**
 * Checks a role id against the Boost role lists of the settings.
 * Role "6" passes every Boost role check.
 *
 */
public final class BoostRoleChecker {

    /**
     * Fixed role ids checked by isAllowedRole; separate from the Boost lists in the settings.
     */
    private static final List allowedRoleIds = Arrays.asList(new String[]{"1", "3", "6", "7"});
    private final String roleId;
    private final BoostSettings boostSettings;

    public BoostRoleChecker(String roleId, BoostSettings boostSettings) {
        this.roleId = roleId;
        this.boostSettings = boostSettings;
    }

    /**
     * Each Boost check accepts role "6" before consulting the settings, so that role passes even
     * when a list omits it; a null role passes only if a list contains null.
     */
    public final boolean isBoostAppUserPhone() {
        return "6".equals(roleId) || boostSettings.getBoostAppUserPhoneRoles().contains(roleId);
    }

    public final boolean isBoostPresenterPhone() {
        return "6".equals(roleId) || boostSettings.getBoostPresenterPhoneRoles().contains(roleId);
    }

    public final boolean isBoostTeamMemberPhone() {
        return "6".equals(roleId) || boostSettings.getBoostTeamMemberPhoneRoles().contains(roleId);
    }

    public final boolean isBoostAppUser() {
        return "6".equals(roleId) || boostSettings.getBoostAppUserRoles().contains(roleId);
    }

    public final boolean isBoostSpeaker() {
        return "6".equals(roleId) || boostSettings.getBoostSpeakerRoles().contains(roleId);
    }


    /**
     * @return true if the role id is one of the allowed role ids, else false.
     */
    public final boolean isAllowedRole() {
        return allowedRoleIds.contains(roleId);
    }
}
