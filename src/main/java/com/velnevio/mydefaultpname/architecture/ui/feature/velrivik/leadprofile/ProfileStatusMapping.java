package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

// Maps Result.Status ordinals to the branch indices of a when over the status.
public abstract class ProfileStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Entries start at 0, so a status missing from this table matches no branch in the switch
        // that reads it.
        int[] mapping = new int[Result.Status.values().length];
        mapping[Result.Status.LOADING.ordinal()] = 1;
        mapping[Result.Status.SUCCESS.ordinal()] = 2;
        mapping[Result.Status.ERROR.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}
