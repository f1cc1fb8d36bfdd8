/*
 * Handles a tap on a booth's secondary menu entry. When the owner's booth has co-exhibitors, it
 * opens the co-exhibitor screen with that booth attached. Otherwise it shows a localized toast
 * saying there are none.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.CoExhibitorActivity;
import app.util.AppHelper;

final class CoExhibitorClickListener implements View.OnClickListener {
	final SecondaryMenuItem owner;
	
	CoExhibitorClickListener(SecondaryMenuItem owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		SecondaryMenuItem secondaryMenuItem = owner;

		if (secondaryMenuItem.booth.hasCoExhibitors()) {
			Context context = v.getContext();
			BoothData boothData = secondaryMenuItem.booth;

			Intent intent = new Intent(context, CoExhibitorActivity.class);
			// The booth travels under the key "boothDataExtra", so the receiving activity must
			// read that same key.
			intent.putExtra("boothDataExtra", boothData);
			context.startActivity(intent);
		} else {
			AppHelper.showToast(v.getContext(), v.getContext().getResources().getString(R.string.no_co_exhibitors));
		}
	}
}
