/*
 * Maps a list item to its organization string by casting it to TeamMember, so any other item type
 * throws ClassCastException.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import com.velnevio.mydefaultpname.team_members.TeamMember;

import app.text.StringProvider;

final class OrganizationKeyFunction implements StringProvider {
    OrganizationKeyFunction() {
    }

    @Override
    public final String call(Object image) {
        return ((TeamMember) image).getOrganization();
    }
}
