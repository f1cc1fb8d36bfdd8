/*
 * Works out the number of bitmap-pool screens given to Glide's memory size calculator builder. It
 * is 4 before Android O and 1 from O on, and 0 on a low-RAM device running O or later. The
 * constructor also fetches the activity manager and keeps the display metrics in a LockPool.
 * build() uses only the context and this multiplier.
 */
package image.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public final class MemorySizeCalculator {

    static final int screenMultiplier;

    static {
        screenMultiplier = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;
    }

    ActivityManager activityManager;
    LockPool displayPool;
    float memoryMultiplier = screenMultiplier;
    final Context context;

    public MemorySizeCalculator(Context context) {
        this.context = context;

        this.activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.displayPool = new LockPool(metrics);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activityManager.isLowRamDevice()) {
            memoryMultiplier = 0;
        }
    }

    public final com.bumptech.glide.load.engine.cache.MemorySizeCalculator build() {
        return new com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder(context)
                .setBitmapPoolScreens(memoryMultiplier)
                .build();
    }
}
