package com.velnevio.mydefaultpname.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.SampleEvent;
import com.velnevio.mydefaultpname.account.CreateAccountService;
import com.velnevio.mydefaultpname.popups.PopupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.util.AppHelper;
import app.xml.BaseXmlHandler;

/** The login, forgot-password and skip-registration screens hosted by DelegatedActivity. */
@RunWith(RobolectricTestRunner.class)
public class DelegatedActivityTest {

    // labels 9 user, 10 password, 12 login button, 14 reset button, 18 e-mail, 23 forgot, 25 register
    private static final String LABELS;
    static {
        String[] l = new String[28];
        java.util.Arrays.fill(l, "");
        l[9] = "Email"; l[10] = "Password"; l[12] = "Log in"; l[14] = "Send";
        l[18] = "Email address"; l[23] = "Forgot password?"; l[25] = "Register"; l[26] = "Open app";
        LABELS = String.join("@@@", l);
    }

    private SampleEvent event;

    @Before
    public void setUp() throws Exception {
        event = new SampleEvent();
        event.app.setLoginLabels(LABELS);
        BaseXmlHandler.setGenericField(event.app, "showForgotPW", "MQ=="); // "1", as the server sends it
        event.app.setWifiPassword("harbour-guest");
        // a connection check done a moment ago: the app counts itself online without asking
        AppHelper.saveLongPref(System.currentTimeMillis(), "rackSpaceCheck");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private DelegatedActivity open(int screen) throws Exception {
        event.save();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DelegatedActivity.class)
                .putExtra("activityDelegateExtraId", screen);
        return Robolectric.buildActivity(DelegatedActivity.class, i).setup().get();
    }

    private static String text(DelegatedActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The login screen shows the event's labels; logging in with empty fields is refused. */
    @Test
    public void loginScreenRefusesEmptyFields() throws Exception {
        DelegatedActivity a = open(2);
        assertEquals("Email", text(a, R.id.usernameTV));
        assertEquals("Password", text(a, R.id.passwordTV));
        assertEquals("Log in", text(a, R.id.loginBtn));

        a.findViewById(R.id.loginBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent popup = shadowOf(a).getNextStartedActivity();
        assertEquals(PopupActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("Data Entry Error", popup.getCharSequenceExtra("titleExtra").toString());
        assertEquals("Please fill in Email field", popup.getCharSequenceExtra("messageExtra").toString());
    }

    /** The event's Wi-Fi password typed as login password is caught and never sent. */
    @Test
    public void wifiPasswordIsNotSentAsLogin() throws Exception {
        DelegatedActivity a = open(2);
        ((EditText) a.findViewById(R.id.usernameET)).setText("ada.lovelace@mail.example");
        ((EditText) a.findViewById(R.id.passwordET)).setText("Harbour-Guest");
        a.findViewById(R.id.loginBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent popup = shadowOf(a).getNextStartedActivity();
        assertEquals(PopupActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(a.getString(R.string.wifi_password_error, "Harbour-Guest"),
                popup.getCharSequenceExtra("messageExtra").toString());
    }

    /** With no reset address of its own, "forgot password" opens the in-app reset screen. */
    @Test
    public void forgotPasswordOpensResetScreen() throws Exception {
        DelegatedActivity a = open(2);
        assertEquals("Forgot password?", text(a, R.id.forgotPasswordBtn));
        a.findViewById(R.id.forgotPasswordBtn).performClick();

        Intent reset = shadowOf(a).getNextStartedActivity();
        assertEquals(DelegatedActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(4, reset.getIntExtra("activityDelegateExtraId", 0));
    }

    /** A reset request while offline fails with the reset error popup, and the screen stays. */
    @Test
    public void offlinePasswordResetShowsError() throws Exception {
        DelegatedActivity a = open(4);
        assertEquals("Email address", text(a, R.id.emailTV));
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ((EditText) a.findViewById(R.id.emailET)).setText("ada.lovelace@mail.example");
        a.findViewById(R.id.submitForgotPasswordBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent popup = shadowOf(a).getNextStartedActivity();
        assertNotNull(popup);
        assertEquals(a.getString(R.string.forgot_password_error, "Email address"),
                popup.getCharSequenceExtra("messageExtra").toString());
        assertEquals(false, a.isFinishing());
    }

    /** "Register" on the skip-registration screen creates an account with the placeholder identity. */
    @Test
    public void skipRegistrationCreatesPlaceholderAccount() throws Exception {
        DelegatedActivity a = open(6);
        assertEquals("Register", text(a, R.id.leftBtn));
        // taps within a second of the last one (the clock starts at 0 here) are ignored
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        a.findViewById(R.id.leftBtn).performClick();

        // the services the screen started before the tap (the event's downloads) come first
        Intent service = shadowOf(a).getNextStartedService();
        while (service != null && !CreateAccountService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(a).getNextStartedService();
        }
        assertNotNull(service);
        assertEquals("111@111.com", service.getStringExtra("email"));
        assertEquals(SampleEvent.EVENT, service.getStringExtra("eventId"));
    }
}
