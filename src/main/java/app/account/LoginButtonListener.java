/*
 * A single click listener whose action code decides what a click does. 0 schedules the internet
 * check again, 1 opens the event's support page, and 2 submits the login. Any other value opens
 * the forgot-password URL, or, when there is none, launches DelegatedActivity through the login
 * screen's result launcher.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import app.navigation.Navigation;
import app.util.AppHelper;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;

public final class LoginButtonListener implements View.OnClickListener {
    public final int action;
    public final LoginActivity loginActivity;

    public void onClick(View v) {

        switch (action) {
            case 0:
                loginActivity.scheduleInternetCheck();
                return;

            case 1:
                // The event id and a fixed 0 fill the two placeholders of the support URL.
                String supportUrl = String.format("https://www.support-portal.example/app/support/index.asp?EventID=%s&aid=%s", loginActivity.getAppInfo().getEventID(), 0);
                Navigation.openUrl(loginActivity.activity, supportUrl);
                return;

            case 2:

                LoginActivity.submitLogin(loginActivity);
                return;

            default:

                if (AppHelper.hasText(loginActivity.getAppInfo().getForgotPasswordUrl())) {
                    Navigation.openLink(loginActivity.activity, loginActivity.getAppInfo().getForgotPasswordUrl());

                } else {

                    Intent intent = new Intent(loginActivity.activity, DelegatedActivity.class);
                    intent.putExtra("activityDelegateExtraId", 4);
                    // Launching through the registered launcher, and not through startActivity, is
                    // what lets ActivityResultHandler receive the result.
                    loginActivity.activityResultLauncher.launch(intent);

                }
                return;
        }
    }

    public LoginButtonListener(LoginActivity loginActivity1, int i) {

        this.action = i;
        loginActivity = loginActivity1;
    }
}
