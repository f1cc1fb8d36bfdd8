/*
 * Binds the filter footer layout and its radio group from the inflated view onto the session
 * browser's fields, and clears them again on unbind. The base binding runs first for the inherited
 * fields; a second unbind throws IllegalStateException because target4 is already null by then.
 */
package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class SessionBrowseByDateWithFilterActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
	private SessionBrowseByDateWithFilterActivity target4;

	public SessionBrowseByDateWithFilterActivity_ViewBinding(SessionBrowseByDateWithFilterActivity target, View source) {
		super(target, source);
		this.target4 = target;

		// Each lookup fails if the layout lacks the id or the view has another type, so both ids
		// must exist in the activity's layout.
		target.landeRix = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'landeRix'", RelativeLayout.class);
		target.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);
	}

	@Override public final void unbind() {
		SessionBrowseByDateWithFilterActivity target4 = this.target4;
		if (target4 == null) throw new IllegalStateException("Bindings already cleared.");
		this.target4 = null;

		target4.landeRix = null;
		target4.filterRadioGroup = null;

		super.unbind();
	}
}
