package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.velnevio.mydefaultpname.CalendarFavsSelectionActivity;
import com.velnevio.mydefaultpname.ContentDetailsActivity;
import com.velnevio.mydefaultpname.SampleEvent;
import com.velnevio.mydefaultpname.SlideQualityActivity;
import com.velnevio.mydefaultpname.WifiRequiredActivity;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.posters.PosterQualitySelectionActivity;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AppHelper.getNextActivityIntent hands out the first onboarding step not yet met. */
@RunWith(RobolectricTestRunner.class)
public class AppHelperOnboardingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private Intent next(SampleEvent e) throws Exception {
        e.save();
        return AppHelper.getNextActivityIntent(context, e.account, e.settings, false);
    }

    private static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    /** Every step met and no tutorial in the config: the brick wall home, with a fresh task. */
    @Test
    public void allStepsMetOpensBrickWallHome() throws Exception {
        Intent i = next(new SampleEvent());
        assertEquals(BrickWallActivity.class.getName(), target(i));
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** GDPR consent comes before everything else, even an incomplete profile and unsigned terms. */
    @Test
    public void unsignedGdprComesFirst() throws Exception {
        SampleEvent e = new SampleEvent().config("{\"termsConditions\":\"1\"}");
        e.account.setGdprSigned(false);
        e.account.setAccountEmail("");
        assertEquals(GdprActivity.class.getName(), target(next(e)));
    }

    /** A profile without email goes to the skip-registration screen; once skipped, terms follow. */
    @Test
    public void incompleteProfileThenSkippedRegistration() throws Exception {
        SampleEvent e = new SampleEvent().config("{\"termsConditions\":\"1\",\"frontMatter\":\"1\"}");
        e.account.setAccountEmail(null);
        e.app.setEventCreateAccStyle("1");
        Intent i = next(e);
        assertEquals(DelegatedActivity.class.getName(), target(i));
        assertEquals(6, i.getIntExtra("activityDelegateExtraId", 0));

        AppHelper.saveStringPref("skippedRegistration" + SampleEvent.EVENT, "1");
        i = AppHelper.getNextActivityIntent(context, e.account, e.settings, false);
        assertEquals(ContentDetailsActivity.class.getName(), target(i));
        assertEquals(1, i.getIntExtra("contentID", 0));

        e.account.setPrivacySigned(true);
        i = AppHelper.getNextActivityIntent(context, e.account, e.settings, false);
        assertEquals(2, i.getIntExtra("contentID", 0));
    }

    /** The settings steps in order: Wi-Fi (phones only), slide quality, poster quality, calendar. */
    @Test
    public void settingsStepsInOrder() throws Exception {
        SampleEvent e = new SampleEvent().config(
                "{\"slideDownloads\":\"1\",\"hasPosters\":\"1\",\"showPosterImages\":\"1\"}");
        e.settings.setWifiDownloadSet(false);
        e.settings.setRetinaSlidesOptionSet(false);
        e.settings.setCalendarOptionSet(false);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        assertEquals(WifiRequiredActivity.class.getName(), target(next(e)));

        e.settings.setWifiDownloadSet(true);
        assertEquals(SlideQualityActivity.class.getName(),
                target(AppHelper.getNextActivityIntent(context, e.account, e.settings, false)));
        e.settings.setRetinaSlidesOptionSet(true);
        assertEquals(PosterQualitySelectionActivity.class.getName(),
                target(AppHelper.getNextActivityIntent(context, e.account, e.settings, false)));
        e.account.setPosterQualitySet(true);
        assertEquals(CalendarFavsSelectionActivity.class.getName(),
                target(AppHelper.getNextActivityIntent(context, e.account, e.settings, false)));
    }

    /** The tutorial is shown once per event: the second call goes home. */
    @Test
    public void tutorialShownOnce() throws Exception {
        SampleEvent e = new SampleEvent().config(
                "{\"eventJson\":\"{\\\"feedSettings\\\":{},\\\"tutorialSettings\\\":{}}\"}");
        assertEquals(TutorialActivity.class.getName(), target(next(e)));
        assertEquals(BrickWallActivity.class.getName(),
                target(AppHelper.getNextActivityIntent(context, e.account, e.settings, false)));
    }
}
