/*
 * Turns an ordered session list into one section entry per qualifying session. Each entry is
 * flagged when its start time or super-session label differs from the previous entry's.
 */
package com.velnevio.mydefaultpname.sessions;

import app.util.AppHelper;

import listing.SessionSection;

import java.util.ArrayList;
import java.util.List;

public final class SessionSectionBuilder {
    private final List sessions;

    SessionSectionBuilder(List ist) {
        sessions = ist;
    }

    public final ArrayList buildSections() {
        List ist;
        ArrayList arraylist;
        ist = sessions;
        arraylist = new ArrayList(ist.size());
        int i = ist.size();
        int j = 0;
        String s = "";
        String s1 = "";
        while(j < i) {
            SessionData sessiondata = (SessionData)ist.get(j);
            String s2 = sessiondata.getSessionTimeStart();
            // After the first row, an entry is added only while the last recorded time and label
            // are both non-empty, so a first row without a time or an empty label stops all later
            // entries. Example: times 9:00, 9:00 and 10:00 with label "A" give flags true, false
            // and true.
            if (AppHelper.hasText(s2) && (j == 0 || AppHelper.hasText(s1) && AppHelper.hasText(s))) {
                String label = sessiondata.getSsLabel();
                boolean flag;
                if (!s1.equals(s2) || !s.equals(label)) {
                    flag = true;
                } else {
                    flag = false;
                }
                arraylist.add(new SessionSection(s2, flag));
                s1 = s2;
                s = sessiondata.getSsLabel();
            }
            j++;
        }
        return arraylist;
    }
}
