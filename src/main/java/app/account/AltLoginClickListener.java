/*
 * Handles a click on the entry screen's alternate login control. When the app info has an
 * alternate login URL, it opens that URL in WebviewActivity; otherwise it starts DelegatedActivity
 * with delegate id 2.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;

final class AltLoginClickListener implements View.OnClickListener {

    final EventEntryScreen screen;

    public void onClick(View v) {

        BaseScreen baseScreen = screen;

        // TextUtils.isEmpty treats null and "" alike, so both go to the DelegatedActivity branch.
        // The URL is read again below rather than kept.
        if (!TextUtils.isEmpty(baseScreen.getAppInfo().getAltLogInUrl())) {

            Context mContext = baseScreen.activity;
            Intent intent = WebviewActivity.createIntent(mContext, baseScreen.getAppInfo().getAltLogInUrl(), false, true);
            mContext.startActivity(intent);

        } else {
            Activity activity = baseScreen.activity;
            Intent intent = new Intent(activity, DelegatedActivity.class);
            intent.putExtra("activityDelegateExtraId", 2);
            activity.startActivity(intent);
        }
    }

    AltLoginClickListener(EventEntryScreen eventEntryScreen)
    {
        super();
        screen = eventEntryScreen;
    }
}
