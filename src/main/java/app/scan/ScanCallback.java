package app.scan;

import com.google.zxing.Result;

/**
 * Callback that receives a decoded scan result.
 */
public interface ScanCallback {
    /**
     * Receives a scan result.
     * @param callback decoded scan output
     */
    void onScanResult(Result callback);
}
