package transport;

import com.google.android.datatransport.Priority;

import events.UrgentPayload;

public abstract class Event {
    public Event() {
    }

    public static Event of(Object payload) {
        // Both factories reject a null payload through the PayloadEvent constructor.
        return new PayloadEvent(payload, Priority.DEFAULT);
    }

    /**
     * Only UrgentPayload values can be sent at HIGHEST priority.
     */
    public static Event ofHighest(UrgentPayload payload) {
        return new PayloadEvent(payload, Priority.HIGHEST);
    }

    public abstract Object getPayload();

    public abstract Priority getPriority();
}
