package scanner;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Acts on the text of a scanned code (or a configured scan URL) for one conference.
 */
public interface ScanHandler {
    void handleScan(Context context, String scanResult, Conference conference);
}
