package app.messages;

/**
 * Event posted on the bus to show a custom toast for a time, in the given colours.
 */
public final class ToastMessage {

    private final long duration;
    private final String message;
    private final String backgroundColor;
    private final String foregroundColor;

    public ToastMessage(long duration, String message, String backgroundColor, String foregroundColor) {
        this.duration = duration;
        this.message = message;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getForegroundColor() {
        return this.foregroundColor;
    }
}
