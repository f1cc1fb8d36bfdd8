package app.util;

import android.content.Context;
import android.content.Intent;

/** Starts an activity with one string extra. */
public final class ActivityStarter {

    private ActivityStarter() {
    }

    public static void startWithExtra(Context context, Class<?> activityClass, String key, String value) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }
}
