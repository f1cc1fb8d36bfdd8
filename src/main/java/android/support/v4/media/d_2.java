package android.support.v4.media;

import android.content.Context;
import android.content.Intent;

/**
 * App helper that the build merged into this library package (no library class of this name is
 * used): starts an activity with one string extra.
 */
public final class d_2 {

    private d_2() {
    }

    public static void s(Context context, Class<?> activityClass, String key, String value) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }
}
