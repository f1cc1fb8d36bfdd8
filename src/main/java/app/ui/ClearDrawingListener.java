/*
 * Long-press handler that asks the user to confirm clearing a drawing. The positive button gets a
 * DialogClickListener bound to the activity, and the negative button gets DismissClickListener
 * case 1, which only dismisses.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.DialogClickListener;
import com.velnevio.mydefaultpname.SlideShowActivity;

public final class ClearDrawingListener implements View.OnLongClickListener {
	public final SlideShowActivity activity;

	@Override
	public final boolean onLongClick(View view) {
		final SlideShowActivity slideShowActivity = this.activity;
		int defaultPage = SlideShowActivity.DEFAULT_OPTION;
		final AlertDialog dialog = (new AlertDialog.Builder(view.getContext())).create();
		dialog.setMessage("Clear drawing?");
		// -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
		dialog.setButton(-1, view.getContext().getString(R.string.yes), new DialogClickListener(slideShowActivity, 1));
		dialog.setButton(-2, view.getContext().getString(R.string.no), new DismissClickListener(1));
		dialog.show();
		// Returning true consumes the long click, so no ordinary click is dispatched for the same
		// press.
		return true;
	}

	public ClearDrawingListener(SlideShowActivity slideShowActivity) {
		this.activity = slideShowActivity;
	}
}
