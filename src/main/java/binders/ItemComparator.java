package binders;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.team_members.TeamMember;

import app.binding.ViewBinder;

/**
 * The title of a team member row: the member's first and last name.
 */
public final class ItemComparator implements ViewBinder {

	@Override
	public void bind(View view, Object data, int position) {
		((TextView) view).setText(((TeamMember) data).toString());
	}

	@Override
	public void bound(View view) {
	}
}
