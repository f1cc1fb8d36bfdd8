package app.launcher;

import android.content.Context;
import android.content.Intent;

import image.display.ImageConfig;
import image.display.ImageConfigBuilder;

/**
 * Small static helpers: starting an activity by class, image display options, string building and
 * scaling a random fraction.
 */
public abstract class ActivityLauncher {

    /**
     * Starts the given activity from the context with a plain intent.
     */
    public static void launch(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    /**
     * Display options that cache loaded images in memory and/or on disk.
     */
    public static ImageConfig createImageConfig(boolean cacheInMemory, boolean cacheOnDisk) {
        ImageConfigBuilder builder = new ImageConfigBuilder();
        builder.setCacheInMemory(cacheInMemory);
        builder.setCacheOnDisk(cacheOnDisk);
        return builder.build();
    }

    /**
     * A new builder that starts with the given text.
     */
    public static StringBuilder builderOf(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    /**
     * A new builder that starts with the two texts, one after the other.
     */
    public static StringBuilder newBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /**
     * Appends the number and the suffix and returns the whole text.
     */
    public static String appendToString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Preference key made of a name and an id, for example "showPoster" and "123" give
     * "showPoster123".
     */
    public static String buildKey(String name, String id) {
        return name + id;
    }

    /**
     * Maps a fraction onto the range from start to end and adds the offset: with end 2, start 0,
     * fraction 0.5 and offset 0 the result is 1.
     */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
