package widget;

/**
 * Bus event posted when the content of one home screen widget has been synced; carries the id of
 * that widget.
 */
public final class WidgetEvent {
    private final String widgetId;

    public WidgetEvent(String widgetId) {
        this.widgetId = widgetId;
    }

    public final String getWidgetId() {
        return this.widgetId;
    }
}
