package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.booths.BoothListBuilder;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;

import app.bookmark.ui.BookmarkActions;
import app.util.AppHelper;

/**
 * Bookmark actions of one item, merged over kinds (the kind given to the constructor picks the
 * role of the other arguments).
 *
 * Kind 1: a team member (item), its DAO (repository) and the sync queue of team member bookmarks
 * (helper, a BoothListBuilder of kind 2): toggling flips the member's bookmark, stores it and
 * queues it for sync.
 *
 * Kind 0: a presentation (item), its loader (repository) and the access checker of the row
 * (helper; ScheduleHelper.newPresentationItem): the bookmark is locked when the presentation blocks
 * favouriting, required when it was made a favourite outside the app, and toggling flips it
 * (adding or removing its calendar event) and stores the presentation.
 */
public final class TeamMemberSessions implements BookmarkActions {

	private final Object item;
	private final Object repository;
	private final Object helper;
	private final int kind;

	public TeamMemberSessions(Object item, Object repository, Object helper, int kind) {
		this.item = item;
		this.repository = repository;
		this.helper = helper;
		this.kind = kind;
	}

	private Presentation presentation() {
		return kind == 0 ? (Presentation) item : null;
	}

	private TeamMember member() {
		if (kind != 1) {
			throw new IllegalStateException("No bookmark actions for kind " + kind);
		}
		return (TeamMember) item;
	}

	@Override
	public boolean isBookmarked() {
		if (kind == 0) {
			return presentation().isBookmarked();
		}
		return AppHelper.isTrueValue(member().getBookmarked());
	}

	@Override
	public boolean isBookmarkLocked() {
		if (kind == 0) {
			return presentation().isBlockFav();
		}
		member();
		return false;
	}

	@Override
	public boolean isBookmarkRequired() {
		if (kind == 0) {
			return presentation().isExternalFav();
		}
		member();
		return false;
	}

	@Override
	public void toggleBookmark() {
		if (kind == 0) {
			Presentation presentation = presentation();
			presentation.toggleBookmark();
			((PresentationLoader) repository).savePresentation(presentation);
			return;
		}
		TeamMember member = member();
		member.toggleBookmark();
		((TeamMemberDao) repository).update(member);
		((BoothListBuilder) helper).submit(member);
	}
}
