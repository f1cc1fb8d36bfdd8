/*
 * The concrete Event built by Event.of and Event.ofHighest: a pair of a non-null payload and a
 * non-null priority, fixed at construction. Equality, hashing and the string form all use both
 * fields.
 */
package transport;

import com.google.android.datatransport.Priority;

final class PayloadEvent extends Event {
    private final Object payload;
    private final Priority priority;

    PayloadEvent(Object payload, Priority priority) {
        // The payload is checked first, so when both arguments are null the exception message
        // names the payload.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        } else {
            this.payload = payload;
            if (priority == null) {
                throw new NullPointerException("Null priority");
            } else {
                this.priority = priority;
            }
        }
    }

    public final Object getPayload() {
        return this.payload;
    }

    public final Priority getPriority() {
        return this.priority;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Event)) {
            return false;
        } else {
            PayloadEvent other = (PayloadEvent)((Event)o);
            return !this.payload.equals(other.payload) ? false : this.priority.equals(other.priority);
        }
    }

    public final int hashCode() {
        // Starting at 1 and multiplying by 1000003 before each field folds in the payload and then
        // the priority, so events with equal payload and priority always hash alike, matching
        // equals.
        int h = 1;
        // the code is always null and contributes 0
        h *= 1000003;
        h = h * 1000003 ^ this.payload.hashCode();
        h = h * 1000003 ^ this.priority.hashCode();
        return h;
    }

    public final String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
