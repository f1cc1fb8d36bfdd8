package lead;

import androidx.work.impl.o_2;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one query chosen by mode. call() casts target and payload back to the types the matching
 * constructor stored.
 */
public final class DispatchTask implements Callable {
    public final Object target;
    public final String key;
    public final Serializable payload;
    public final int mode; // 0=findUnsyncedNotesLeads, 1=findUnsyncedTagLeads, 2=findUnsyncedQuestionLeads, 3=findLeadsWithoutId, 4=findUnsyncedLeads, 5=findUnsyncedRatingLeads, 6=findLeads, otherwise o_2.b

    /**
     * Use this constructor only with modes 0 to 6. A higher mode reaches the o_2 cast in call()
     * and throws ClassCastException.
     */
    public DispatchTask(LeadDataSource target, String key, String payload, int mode) {
        this.target = target;
        this.key = key;
        this.payload = payload;
        this.mode = mode;
    }

    public DispatchTask(o_2 target, ArrayList payload, String key) {
        // The mode is fixed at 7 so that call() always takes the o_2 branch with the ArrayList
        // payload.
        this.mode = 7;
        this.target = target;
        this.payload = payload;
        this.key = key;
    }

    @Override
    public Object call() throws SQLException {
        switch (mode) {
            case 0:
                return LeadDataSource.findUnsyncedNotesLeads((LeadDataSource) target, key, (String) payload);
            case 1:
                return LeadDataSource.findUnsyncedTagLeads((LeadDataSource) target, key, (String) payload);
            case 2:
                return LeadDataSource.findUnsyncedQuestionLeads((LeadDataSource) target, key, (String) payload);
            case 3:
                return LeadDataSource.findLeadsWithoutId((LeadDataSource) target, key, (String) payload);
            case 4:
                return LeadDataSource.findUnsyncedLeads((LeadDataSource) target, key, (String) payload);
            case 5:
                return LeadDataSource.findUnsyncedRatingLeads((LeadDataSource) target, key, (String) payload);
            case 6:
                return LeadDataSource.findLeads((LeadDataSource) target, key, (String) payload);
            case 7:
            default:
                return o_2.b((o_2) target, (ArrayList) payload, key);
        }
    }
}
