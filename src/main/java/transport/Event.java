/*
 * An event holding a payload and a priority; of gives DEFAULT priority and ofHighest gives
 * HIGHEST, and both build a PayloadEvent, which rejects a null payload.
 */
package transport;

import com.google.android.datatransport.Priority;

public abstract class Event {
    public Event() {
    }

    public static Event of(Object payload) {
        return new PayloadEvent(payload, Priority.DEFAULT);
    }

    public static Event ofHighest(Object payload) {
        return new PayloadEvent(payload, Priority.HIGHEST);
    }

    public abstract Object getPayload();

    public abstract Priority getPriority();
}
