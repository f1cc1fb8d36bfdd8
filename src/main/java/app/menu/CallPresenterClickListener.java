/*
 * Dials a phone number for the contact behind a ContactMenuItem, but only when the device has
 * telephony. The number comes from the presenter, using the account role and the event's
 * speaker-phone role list, or else from the share target. Role code "7" clears the number, and a
 * missing number shows a no-phone toast instead of dialling.
 */
package app.menu;

import android.content.Context;
import android.view.View;

import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;

final class CallPresenterClickListener
    implements android.view.View.OnClickListener
{

    final ContactMenuItem owner;

    public void onClick(View view)
    {
        // Without telephony the tap is ignored with no toast.
        if(AppHelper.hasTelephony())
        {
            Object obj;
            // The presenter takes precedence over shareTarget when both are set.
            if(owner.presenter != null)
                obj = owner.presenter.getCellPhone(owner.account.getRole(), owner.conference.getConfig().getEventJson().getBoostSettings().getBoostSpeakerPhoneRoles());
            else
            if(owner.shareTarget != null)
                obj = owner.shareTarget.getPhone();
            else
                obj = null;
            // Role "7" always ends in the toast branch, whatever number was found above.
            if("7".equals(owner.account.getRole()))
                obj = null;
            if(AppHelper.hasText(((String) (obj))))
            {
                AppHelper.dialPhone(view.getContext(), ((String) (obj)));
            } else
            {
                // obj is reused to hold the context for the toast.
                obj = view.getContext();
                AppHelper.showToast(((Context) (obj)), ((Context) (obj)).getResources().getString(R.string.no_phone_to_call));
            }
            return;
        } else
        {
            return;
        }
    }

    CallPresenterClickListener(ContactMenuItem contactmenuitem)
    {
        super();
        owner = contactmenuitem;
    }
}
