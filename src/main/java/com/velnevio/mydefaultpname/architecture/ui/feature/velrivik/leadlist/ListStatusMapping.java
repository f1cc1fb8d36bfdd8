package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

// Maps Result.Status ordinals to the branch indices of a when over the status.
public abstract class ListStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Entries start at 0, so a status added later with no line here maps to 0 and matches none
        // of the branches 1 to 3.
        int[] mapping = new int[Result.Status.values().length];
        mapping[Result.Status.LOADING.ordinal()] = 1;
        mapping[Result.Status.SUCCESS.ordinal()] = 2;
        mapping[Result.Status.ERROR.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}
