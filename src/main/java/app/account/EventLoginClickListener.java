/*
 * Decides where an event-login click on the entry screen leads by checking the app info in a fixed
 * order. An event-code login style with a non-empty event code starts DelegatedActivity with id 5,
 * and a true create-account style starts it with id 6. Anything else starts the login intent from
 * AppSession.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.navigation.AppSession;
import app.util.AppHelper;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;

final class EventLoginClickListener implements View.OnClickListener {

    final EventEntryScreen screen ;

    public void onClick(View v) {

        BaseScreen baseScreen = screen;
        Activity activity;

        // contains is a substring match, so any login style that includes "Event Code" qualifies.
        // Both conditions must hold; otherwise the create-account check runs next.
        if (baseScreen.getAppInfo().getEventLoginStyle().contains("Event Code") && AppHelper.hasText(baseScreen.getAppInfo().getEventCode())) {
            activity = baseScreen.activity;
            Intent intent = new Intent(activity, DelegatedActivity.class);
            intent.putExtra("activityDelegateExtraId", 5);
            activity.startActivity(intent);
        } else if (AppHelper.isTrueValue(baseScreen.getAppInfo().getEventCreateAccStyle())) {
            activity = baseScreen.activity;
            Intent intent = new Intent(activity, DelegatedActivity.class);
            intent.putExtra("activityDelegateExtraId", 6);
            activity.startActivity(intent);
        } else {
            activity = baseScreen.activity;
            activity.startActivity(AppSession.createLoginIntent(activity, baseScreen.getAppInfo()));
        }

    }

    EventLoginClickListener(EventEntryScreen screen1) {

        super();
        screen = screen1;
    }
}
