package data;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.utils.DataType;

/**
 * Makes the data manager of one kind of event data; the caller casts it to that kind's manager.
 */
public final class DataManagerFactory {

    private DataManagerFactory() {
    }

    public static Object create(DataType type, Conference conference) {
        switch (type) {
            case BOOTH:
            default:
                return new BoothDataManager(EventScribeApplication.getInstance());
        }
    }
}
