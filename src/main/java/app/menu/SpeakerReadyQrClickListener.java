/*
 * Starts a type-1 ActionTask for the presenter's harvest id, but only with a presenter set and the
 * account role in the event's speaker-ready QR role list. Otherwise it shows a toast whose text
 * depends on whether the role is "7".
 */
package app.menu;

import android.view.View;

import app.scanner.ActionTask;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

final class SpeakerReadyQrClickListener
    implements android.view.View.OnClickListener
{

    final ConfiguredMenuItem owner;

    public void onClick(View view)
    {
        // Short-circuit && means the role list is only read after the presenter null check passes.
        if(owner.presenter != null && owner.conference.getConfig().getEventJson().getBoostSettings().getSpeakerReadyQrButtonRoles().contains(owner.account.getRole()))
        {
            // The view's context must be a BaseActivity for this cast.
            ActionTask actiontask = new ActionTask(1, (BaseActivity)view.getContext(), owner.presenter.getHarvestId());
            actiontask.start();
        } else
        if("7".equals(owner.account.getRole()))
        {
            AppHelper.showToast(view.getContext(), view.getContext().getString(R.string.action_unavailable_for_roll));
        } else
        {
            AppHelper.showToast(view.getContext(), view.getContext().getString(R.string.feature_unavailable_for_person));
        }
    }

    SpeakerReadyQrClickListener(ConfiguredMenuItem configuredmenuitem)
    {
        super();
        owner = configuredmenuitem;
    }
}
