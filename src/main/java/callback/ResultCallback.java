package callback;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.SaveImageAction;

/**
 * Receives a {@link SaveImageAction} result.
 */
public interface ResultCallback {
    /**
     * Implementations receive the SaveImageAction describing one save outcome.
     */
    void onResult(SaveImageAction result);
}
