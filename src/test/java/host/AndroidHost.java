package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import app.session.DatabaseHelper;

/**
 * The host's part of an Android start under Robolectric, and no more: the application is the one Robolectric made from
 * the manifest; the first screen is the launcher intent's (ACTION_MAIN + CATEGORY_LAUNCHER, resolved through the
 * package manager); then, while time passes, it runs the main looper, waits for WorkManager's queued work (run by
 * WorkManager itself, on demand initialised from the application's Configuration.Provider), builds each activity the
 * app starts and hands each started service to Robolectric. The system answers a storage permission request at once,
 * as Android 13+ does for an app that targets SDK 33+ (READ/WRITE_EXTERNAL_STORAGE are never granted to it, and no
 * dialog is shown); any other permission request is a question for the user ({@link #allow}). The device has a camera;
 * what it reads is {@link #scan}. {@link #run} returns when nothing has happened for a quiet spell (the app waits for
 * the user) or at the deadline.
 */
public final class AndroidHost {

    /** Storage permissions that SDK 33+ denies, without a dialog, to an app that targets SDK 33 or later. */
    private static final List<String> NEVER_GRANTED = Arrays.asList(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    private static final long STEP_MS = 50;

    /** The device's camera app; the picture it takes is the stand-in's sample image. */
    private static final String CAMERA_APP = "com.android.camera";
    private static final String PICTURE = "stubs/eventserver/data/images/album-8001.png";

    private final Application app = RuntimeEnvironment.getApplication();
    private final PrintStream out;
    private final List<ActivityController<? extends Activity>> live = new ArrayList<>();
    private final List<Service> services = new ArrayList<>();
    private final List<Activity> stopped = new ArrayList<>();
    private final List<Activity> paused = new ArrayList<>();
    private final List<String> started = new ArrayList<>();
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    private String lastShown = "";
    private String lastToast;

    /** @param out where each screen is printed, or null to print nothing */
    public AndroidHost(PrintStream out) {
        this.out = out;
        // A device has its own id (Settings.Secure.ANDROID_ID), which Robolectric's leaves unset.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
                "5a3d1e2f40c6b789");
        // the device's clock shows the time of day (Robolectric's starts near 1970)
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // and its camera app, which answers a picture request (MediaStore.ACTION_IMAGE_CAPTURE)
        android.content.ComponentName camera = new android.content.ComponentName(CAMERA_APP, CAMERA_APP + ".Camera");
        android.content.IntentFilter pictures = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        pictures.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, pictures);
        // A sync that an earlier test left waiting for the network (ConferenceSyncer) wakes when this test starts the
        // stand-in and may open the database helper on that test's files: this process's helper is this application's.
        FreshProcess.clear("app.session.DatabaseHelper", "instance");
        DatabaseHelper.getHelper(app);
    }

    /** The launcher intent, resolved through the package manager (the class is not named here). */
    public Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    /** Launches the launcher activity and follows the app until it waits for the user (quietMs with nothing new). */
    public Activity run(long quietMs, long deadlineMs) throws Exception {
        launch(launcherIntent());
        return follow(quietMs, deadlineMs);
    }

    /**
     * The user's tap on the shown text (on the top screen or a showing dialog): a list row gets its list's item click,
     * anything else the click of the nearest clickable view around the text. Then the app is followed as in run.
     */
    public Activity tap(String text, long quietMs, long deadlineMs) throws Exception {
        View v = find(text);
        if (v == null) {
            throw new IllegalStateException("\"" + text + "\" is not shown: " + texts());
        }
        print("-- the user taps \"" + text + "\"");
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return follow(quietMs, deadlineMs);
            }
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        return follow(quietMs, deadlineMs);
    }

    /** The user types into the first shown text field after the shown label (or whose hint is the label). */
    public void type(String label, String text) {
        print("-- the user types into \"" + label + "\"");
        ((android.widget.EditText) after(label, android.widget.EditText.class)).setText(text);
    }

    /** The user ticks the first shown check box or switch after the shown label. */
    public void tick(String label) {
        print("-- the user ticks \"" + label + "\"");
        after(label, android.widget.CompoundButton.class).performClick();
    }

    /** The user allows what the shown permission request asks for. Then the app is followed as in run. */
    public Activity allow(long quietMs, long deadlineMs) throws Exception {
        for (ActivityController<? extends Activity> c : new ArrayList<>(live)) {
            ShadowActivity.PermissionsRequest r = shadowOf(c.get()).getLastRequestedPermission();
            if (r != null && !answered.contains(r)) {
                answered.add(r);
                print("-- the user allows " + String.join(", ", r.requestedPermissions));
                shadowOf(app).grantPermissions(r.requestedPermissions);
                int[] granted = new int[r.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                c.get().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
                return follow(quietMs, deadlineMs);
            }
        }
        throw new IllegalStateException("no permission request is shown: " + texts());
    }

    /**
     * The camera pointed at a code: its decoded text goes to the result handler that the shown scanner view has
     * registered, as the view does with a decoded frame (it drops its handler and stops the preview first). Then the
     * app is followed as in run.
     */
    public Activity scan(String code, long quietMs, long deadlineMs) throws Exception {
        List<View> shown = new ArrayList<>();
        collectViews(top().getWindow().getDecorView(), shown);
        for (View v : shown) {
            if (v instanceof ZXingScannerView) {
                Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
                handler.setAccessible(true);
                ZXingScannerView.ResultHandler registered = (ZXingScannerView.ResultHandler) handler.get(v);
                if (registered == null) {
                    break;
                }
                print("-- the camera reads \"" + code + "\"");
                handler.set(v, null);
                ((ZXingScannerView) v).stopCameraPreview();
                registered.handleResult(new Result(code, code.getBytes(StandardCharsets.UTF_8), null,
                        BarcodeFormat.QR_CODE));
                return follow(quietMs, deadlineMs);
            }
        }
        throw new IllegalStateException("no scanner is waiting for a code on " + name(top()));
    }

    private View after(String label, Class<? extends View> type) {
        List<View> shown = new ArrayList<>();
        collectViews(top().getWindow().getDecorView(), shown);
        int from = shown.indexOf(find(label));
        for (int i = Math.max(0, from); i < shown.size(); i++) {
            if (type.isInstance(shown.get(i))) {
                return shown.get(i);
            }
        }
        throw new IllegalStateException("no " + type.getSimpleName() + " after \"" + label + "\": " + texts());
    }

    private static void collectViews(View v, List<View> views) {
        if (!v.isShown()) {
            return;
        }
        views.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectViews(g.getChildAt(i), views);
            }
        }
    }

    private View find(String text) {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        Activity a = top();
        if (a != null && a.getWindow() != null) {
            roots.add(a.getWindow().getDecorView());
        }
        for (View root : roots) {
            View v = find(root, text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (text.equals(String.valueOf(t.getText()).trim())
                    || (t.getText().length() == 0 && t.getHint() != null && text.equals(t.getHint().toString().trim()))) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Follows the app until it waits for the user (quietMs with nothing new) or the deadline. */
    public Activity follow(long quietMs, long deadlineMs) throws Exception {
        long end = System.currentTimeMillis() + deadlineMs;
        long lastEvent = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            Thread.sleep(STEP_MS);
            // time passes for the app's delayed messages and frames as it does on the wall clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            boolean happened = startActivities() | answerPermissionRequests() | startServices() | closeFinished()
                    | noteToasts() | showIfChanged();
            if (happened || workPending() || servicesRunning()) {
                lastEvent = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastEvent >= quietMs) {
                print("-- the app waits for the user on " + name(top()));
                return top();
            }
        }
        print("-- deadline reached on " + name(top()));
        return top();
    }

    /** The activity on top (the last one started that is not finishing). */
    public Activity top() {
        for (int i = live.size() - 1; i >= 0; i--) {
            Activity a = live.get(i).get();
            if (!a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    /** The activities started, in order, by class name. */
    public List<String> started() {
        return started;
    }

    /** The texts shown on the top screen: its window's visible TextViews (buttons included), then showing dialogs'. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        Activity a = top();
        if (a != null && a.getWindow() != null) {
            collect(a.getWindow().getDecorView(), texts);
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                collect(d.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                texts.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts);
            }
        }
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : resolve(intent);
        if (cls != null && cls.startsWith(CAMERA_APP + ".")) {
            takePicture(intent);
            return;
        }
        if (cls == null) {
            // no screen of the app answers: the device's own app for it (browser, store, mail) opens, and the user
            // comes back to the app
            print("-- another app opens " + intent);
            return;
        }
        // Android pauses and stops the screen below the new one
        Activity below = top();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(cls);
        print("-- start " + cls + describe(intent));
        started.add(cls);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).create();
        if (c.get().isFinishing()) {
            // Android neither starts nor resumes an activity that finished in onCreate: it is destroyed at once
            print("-- finished " + cls);
            c.destroy();
            return;
        }
        c.start().postCreate(null).resume().visible().topActivityResumed(true);
        live.add(c);
        if (below != null) {
            for (ActivityController<? extends Activity> b : live) {
                if (b.get() == below && translucent(c.get())) {
                    // Android only pauses the screen below a translucent one: it stays visible
                    b.pause();
                    paused.add(below);
                } else if (b.get() == below) {
                    b.pause().stop();
                    stopped.add(below);
                }
            }
        }
        lastShown = "";
        showIfChanged();
    }

    private static boolean translucent(Activity activity) {
        android.content.res.TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * The camera app takes a picture: it writes it to the address the request gives (EXTRA_OUTPUT) and answers the
     * screen that asked, RESULT_OK with that address.
     */
    private void takePicture(Intent request) {
        android.net.Uri output = request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        print("-- the camera app takes a picture into " + output);
        try (java.io.OutputStream o = app.getContentResolver().openOutputStream(output)) {
            o.write(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(PICTURE)));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(output));
    }

    private String resolve(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null ? null : info.activityInfo.name;
    }

    private boolean startActivities() throws ClassNotFoundException {
        boolean any = false;
        Intent next;
        while ((next = nextStartedActivity()) != null) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // the system's permission screen: answered in answerPermissionRequests, or left to the user
                print("-- permission request " + Arrays.toString(
                        next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
                continue;
            }
            launch(next);
            any = true;
        }
        return any;
    }

    private Intent nextStartedActivity() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(live)) {
            Intent i = shadowOf(c.get()).getNextStartedActivity();
            if (i != null) {
                return i;
            }
        }
        return shadowOf(app).getNextStartedActivity();
    }

    private boolean startServices() throws ClassNotFoundException {
        boolean any = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            String cls = next.getComponent().getClassName();
            print("-- service " + cls);
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(cls);
            services.add(Robolectric.buildService(type, next).create().startCommand(0, 1).get());
            any = true;
        }
        return any;
    }

    private boolean servicesRunning() {
        for (Service s : services) {
            if (!shadowOf(s).isStoppedBySelf() && s instanceof android.app.IntentService) {
                return true;
            }
        }
        return false;
    }

    /** Finished activities are destroyed, as Android does once the next screen shows. */
    private boolean closeFinished() {
        boolean any = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(live)) {
            if (c.get().isFinishing()) {
                print("-- finished " + name(c.get()));
                c.pause().stop().destroy();
                live.remove(c);
                any = true;
            }
        }
        Activity back = top();
        if (back != null && stopped.remove(back)) {
            // Android restarts and resumes the screen that is on top again
            for (ActivityController<? extends Activity> c : live) {
                if (c.get() == back) {
                    c.restart().resume().topActivityResumed(true);
                }
            }
        } else if (back != null && paused.remove(back)) {
            for (ActivityController<? extends Activity> c : live) {
                if (c.get() == back) {
                    c.resume().topActivityResumed(true);
                }
            }
        }
        return any;
    }

    private boolean answerPermissionRequests() {
        boolean any = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(live)) {
            ShadowActivity.PermissionsRequest r = shadowOf(c.get()).getLastRequestedPermission();
            if (r == null || answered.contains(r)
                    || !NEVER_GRANTED.containsAll(Arrays.asList(r.requestedPermissions))) {
                continue;
            }
            answered.add(r);
            int[] denied = new int[r.requestedPermissions.length];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            print("-- system denies " + String.join(", ", r.requestedPermissions) + " (SDK 33+, target 33+)");
            c.get().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, denied);
            any = true;
        }
        return any;
    }

    private boolean workPending() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfos(WorkQuery.Builder
                .fromStates(Arrays.asList(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED))
                .build()).get();
        return !infos.isEmpty();
    }

    private boolean noteToasts() {
        String t = ShadowToast.getTextOfLatestToast();
        if (t != null && !t.equals(lastToast)) {
            lastToast = t;
            print("   toast: " + t);
            return true;
        }
        return false;
    }

    private boolean showIfChanged() {
        Activity a = top();
        if (a == null) {
            return false;
        }
        List<String> texts = texts();
        String shown = name(a) + texts;
        if (shown.equals(lastShown)) {
            return false;
        }
        lastShown = shown;
        print("== " + a.getClass().getName());
        for (String t : texts) {
            print("   " + t.replace('\n', ' '));
        }
        return true;
    }

    private static String describe(Intent intent) {
        return intent.getExtras() == null ? "" : " " + intent.getExtras().toString()
                .replaceFirst("^Bundle", "extras");
    }

    private static String name(Activity a) {
        return a == null ? "(no screen)" : a.getClass().getName();
    }

    private void print(String s) {
        if (out != null) {
            out.println(s);
        }
    }
}
