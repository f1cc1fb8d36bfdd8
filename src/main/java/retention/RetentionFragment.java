package retention;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import rx.Observable;
import rx.subjects.Subject;

/**
 * A fragment without a view that is kept across rotation, so a slide show's running tick timer
 * and the subject its progress is published on survive the activity being recreated.
 */
public class RetentionFragment extends Fragment {

    private Observable tickTimer;
    private Subject progressSubject;

    public RetentionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public Observable getTickTimer() {
        return tickTimer;
    }

    public void setTickTimer(Observable tickTimer) {
        this.tickTimer = tickTimer;
    }

    public Subject getProgressSubject() {
        return progressSubject;
    }

    public void setProgressSubject(Subject progressSubject) {
        this.progressSubject = progressSubject;
    }
}
