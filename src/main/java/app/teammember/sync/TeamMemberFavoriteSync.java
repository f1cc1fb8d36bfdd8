/*
 * Writes bookmark flags onto the stored team members of one conference, which is looked up by name
 * to get its event ID. Marking sets the flag to "1" on members whose ID is in the given list.
 * Clearing sets "0" on every member of the event. Applying favorite data does nothing. Each
 * matched member is updated one at a time through the DAO.
 */
package app.teammember.sync;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.favorites.FavoriteData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;

import app.favorites.FavoriteSync;
import app.session.SessionState;

import java.util.Arrays;
import java.util.List;

/**
 * Provides methods for syncing team members with UniqueIDs
 */
public final class TeamMemberFavoriteSync implements FavoriteSync {
    /**
     * One DAO is created per instance, built from the application instance.
     */
    TeamMemberDao teamMemberStore = new TeamMemberDao(EventScribeApplication.getInstance());

    @Override
    public void markFavorites(String confName, String[] uniqueIDs) {
        Conference conf = Conference.getConference(confName);

        SessionState restrictions = new SessionState();
        restrictions.putLabel("appEventID", conf.getEventId());
        // Only members matching both the event ID and one of the given IDs are updated; nothing is
        // cleared first, so members not listed keep their current flag.
        restrictions.putList("teamMemberID", Arrays.asList(uniqueIDs));

        for (TeamMember teamMemberData : (List<TeamMember>) teamMemberStore.query(restrictions)) {
            teamMemberData.setBookmarked("1");
            teamMemberStore.update(teamMemberData);
        }
    }

    @Override
    public void clearFavorites(String confName) {
        Conference conf = Conference.getConference(confName);

        SessionState restrictions = new SessionState();
        restrictions.putLabel("appEventID", conf.getEventId());

        for (TeamMember teamMemberData : (List<TeamMember>) teamMemberStore.query(restrictions)) {
            teamMemberData.setBookmarked("0");
            teamMemberStore.update(teamMemberData);
        }
    }

    @Override
    public void applyFavorites(String confName, FavoriteData[] favorites) {
        // no op
    }
}
