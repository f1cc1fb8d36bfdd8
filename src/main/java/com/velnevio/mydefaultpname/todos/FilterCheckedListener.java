/*
 * Reacts to a new footer filter choice by storing the checked button's String tag as the search
 * screen's filterTag, then clearing the filter and restarting it with the current filterState.
 */
package com.velnevio.mydefaultpname.todos;

import android.widget.RadioGroup;

final class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TodoSearchActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        String tag = (String) group.findViewById(checkedId).getTag();
        activity.filterTag = tag;
        activity.clearFilter();
        activity.startFilter(activity.filterState);
    }


    FilterCheckedListener(TodoSearchActivity activity){
        this.activity = activity;
    }
}
