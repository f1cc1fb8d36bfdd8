/*
 * Implements the ScanAction callbacks for two flows, chosen by type. Type 0 backs the
 * contacts-permission request built by SecondaryMenuItem.requestContactPermission, and any other
 * value backs a scan flow. For type 0, dismiss shows a permission-required popup, launch selects
 * menu code "39", and getKind returns 2. For other types, dismiss shows the camera-disabled
 * dialog, launch starts the task scanner, and getKind returns 1.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.scanner.ScanAction;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.menu.MenuSelectionListener;
import com.velnevio.mydefaultpname.qrcodes.TaskScannerActivity;

final class PermissionOrScanCallback
    implements ScanAction
{
	/**
	 * 0 selects the contacts flow and every other value selects the scan flow. The scan flow needs
	 * item to be a ConferenceMenuItem with a non-null shareTarget.
	 */
	public final int type;
    final MenuItemBase item;
    final View view;

    @Override
    public final void dismiss()
    {
        switch(type){
        // The view's context must be a BaseActivity, or the cast throws ClassCastException.
        case 0:
            ((BaseActivity)view.getContext()).openPopup(view.getContext().getString(R.string.contact_permission_required));
            return;
        // In the scan flow the item's activity, not the view's context, must be a BaseActivity.
        default:
            ((BaseActivity)((ConferenceMenuItem)item).activity).showCameraDisabledDialog();
            return;
        }
        
    }

    @Override
    public final int getKind()
    {
        switch(type){
        case 0:
            return 2;
        default:
            return 1;
        }
    }

    @Override
    public final void launch()
    {
        switch(type)
        {
        case 0:
        	// item must be a SecondaryMenuItem here; if no controller is set, launch does nothing.
        	MenuSelectionListener menuselectionlistener = ((SecondaryMenuItem)item).menuController;
            if(menuselectionlistener != null)
                ((SecondaryMenuItem)item).menuController.onMenuItemSelected("39");
            return;
        default:
            Context context = view.getContext();
            String schedule = (((ConferenceMenuItem)item).shareTarget).getAccountId();
            Intent intent = new Intent(context, TaskScannerActivity.class);
            // A null account id only leaves the extra out; the scanner activity is started either
            // way.
            if(schedule != null)
                intent.putExtra("accountId", schedule);
            context.startActivity(intent);

        }
        
    }


    public PermissionOrScanCallback(MenuItemBase basemenuitem, View view1, int i)
    {
        super();
        type = i;
        item = basemenuitem;
        view = view1;
    }
}
