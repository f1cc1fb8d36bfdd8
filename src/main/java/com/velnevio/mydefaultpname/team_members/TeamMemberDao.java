package com.velnevio.mydefaultpname.team_members;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;

import java.util.List;

/**
 * Team member repository backed by the shared database helper, keyed by the "teamMemberID"
 * column.
 */
public final class TeamMemberDao extends AppUserRepository<TeamMember> {

    private Dao<TeamMember, String> dao = null;

    public TeamMemberDao(Context context) {
        super(context);
        dao = getHelper().getDao(TeamMember.class);
    }

    /**
     * Every stored team member, of all events; an empty list when the query fails.
     */
    public List<TeamMember> queryAll() {
        return query(null);
    }

    @Override
    protected final Dao<TeamMember, String> getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "teamMemberID";
    }
}
