/*
 * Wraps one of seven LeadDataSource lead queries in a Callable so it can be submitted to an
 * executor, with the query chosen by an integer mode at call time. Every query receives the same
 * key and string payload. The result comes back as a plain Object, and any SQLException propagates
 * to the caller or future.
 */
package lead;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.concurrent.Callable;

public final class DispatchTask implements Callable {
    public final Object target;
    public final String key;
    /**
     * Declared as Serializable but set only from a String by the constructor, so the String casts
     * in call hold.
     */
    public final Serializable payload;
    public final int mode; // 0=findUnsyncedNotesLeads, 1=findUnsyncedTagLeads, 2=findUnsyncedQuestionLeads, 3=findLeadsWithoutId, 4=findUnsyncedLeads, 5=findUnsyncedRatingLeads, 6=findLeads

    /**
     * Use this constructor only with modes 0 to 6; call() rejects any other mode.
     */
    public DispatchTask(LeadDataSource target, String key, String payload, int mode) {
        this.target = target;
        this.key = key;
        this.payload = payload;
        this.mode = mode;
    }

    @Override
    public Object call() throws SQLException {
        switch (mode) {
            case 0:
                // The target is cast back to LeadDataSource; the constructor accepts only that
                // type, so this cast cannot fail.
                return ((LeadDataSource) target).findUnsyncedNotesLeads(key, (String) payload);
            case 1:
                return ((LeadDataSource) target).findUnsyncedTagLeads(key, (String) payload);
            case 2:
                return ((LeadDataSource) target).findUnsyncedQuestionLeads(key, (String) payload);
            case 3:
                return ((LeadDataSource) target).findLeadsWithoutId(key, (String) payload);
            case 4:
                return ((LeadDataSource) target).findUnsyncedLeads(key, (String) payload);
            case 5:
                return ((LeadDataSource) target).findUnsyncedRatingLeads(key, (String) payload);
            case 6:
                return ((LeadDataSource) target).findLeads(key, (String) payload);
            default:
                throw new IllegalArgumentException("Unknown mode " + mode);
        }
    }
}
