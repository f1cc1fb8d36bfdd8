/*
 * Receives the result of the activity started through LoginActivity's result launcher. When that
 * activity ends with RESULT_OK, it shows a popup on the login screen whose message fills login
 * label 18 into the access-key-sent string.
 */
package app.account;

import android.content.Context;

import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;

final class ActivityResultHandler
        implements androidx.activity.result.ActivityResultCallback
{

    final LoginActivity loginActivity;

    public final void onActivityResult(Object obj)
    {
        obj = (androidx.activity.result.ActivityResult)obj;
        // -1 is Activity.RESULT_OK; any other result code, including a cancel, shows nothing.
        if(((androidx.activity.result.ActivityResult) (obj)).getResultCode() == -1)
        {
            LoginActivity loginactivity = loginActivity;
            Context context = loginactivity.activity;
            AppHelper.showPopup(context, null, String.format(context.getString(R.string.access_key_sent_success_message), new Object[] {
                    loginactivity.loginLabels.getLabel(18)
            }));
        }
    }

     ActivityResultHandler(LoginActivity loginactivity)
    {
        super();
        loginActivity = loginactivity;
    }
}
