package host;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts as a new process of the app would. Robolectric runs the tests of a JVM in one class loader and
 * closes each test's databases at its end, so process-wide singletons that an earlier test made would outlive it
 * (a closed SQLite helper, a WorkManager on a closed database, an event bus with that test's subscribers and sticky
 * events, an image loader on a deleted cache folder, cached records). Robolectric calls this before it creates the
 * application (registered in META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin).
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        clear("androidx.work.impl.WorkManagerImpl", "sDefaultInstance");
        clear("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance");
        clear("app.session.DatabaseHelper", "instance");
        clear("org.greenrobot.eventbus.EventBus", "defaultInstance");
        clear("com.nostra13.universalimageloader.core.ImageLoader", "instance");
        // the shared image managers made by an earlier test hold the old loader: a new process has none until a screen
        // asks for one (only a registry that is already initialised is reset; touching it otherwise would initialise it
        // before the application exists)
        try {
            Class<?> registry = Class.forName("image.display.ImageCacheRegistry", false,
                    FreshProcess.class.getClassLoader());
            Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            if (!((sun.misc.Unsafe) theUnsafe.get(null)).shouldBeInitialized(registry)) {
                Field managers = registry.getDeclaredField("drawables");
                managers.setAccessible(true);
                managers.set(null, new android.util.SparseArray<>(3));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reset the image managers", e);
        }
        // ButterKnife's click debounce flag: a new process starts with clicks enabled (the message that re-enables them
        // after a click went with the earlier test's looper; only a class already initialised is touched)
        try {
            Class<?> debounce = Class.forName("butterknife.internal.DebouncingOnClickListener", false,
                    FreshProcess.class.getClassLoader());
            Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            if (!((sun.misc.Unsafe) theUnsafe.get(null)).shouldBeInitialized(debounce)) {
                Field enabled = debounce.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reset the click debounce", e);
        }
        for (String cache : new String[] {"cachedAccount", "cachedConfig", "cachedAppInfo", "cachedContainer",
                "cachedSettings", "instance", "sharedHttpClient"}) {
            clear("com.velnevio.mydefaultpname.EventScribeApplication", cache);
        }
    }

    static void clear(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reset " + className + "." + field, e);
        }
    }
}
