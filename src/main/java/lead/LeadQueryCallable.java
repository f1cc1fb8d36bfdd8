/*
 * Runs either a license lookup or a lead lookup against a LeadDataSource as a Callable, chosen by
 * mode: 0 calls getLicense and every other value calls findLead, both with the same key, value and
 * name.
 */
package lead;

import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadLicenseException;

import java.sql.SQLException;
import java.util.concurrent.Callable;

/**
 * Reusable Callable implementation for LeadDataSource query operations
 */
public final class LeadQueryCallable implements Callable {
    public final LeadDataSource database;
    public final String key;
    public final String value;
    public final String name;
    public final int mode; // 0=getLicense, otherwise findLead

    public LeadQueryCallable(LeadDataSource database, String key, String value, String name, int mode) {
        this.database = database;
        this.key = key;
        this.value = value;
        this.name = name;
        this.mode = mode;
    }

    @Override
    public Object call() throws NoLeadLicenseException, SQLException {
        switch (mode) {
            case 0:
                return database.getLicense(key, value, name);
            case 1:
            default:
                return database.findLead(key, value, name);
        }
    }
}
