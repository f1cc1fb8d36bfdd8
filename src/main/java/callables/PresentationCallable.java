package callables;

import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;

import java.util.concurrent.Callable;

/**
 * Background work of the presentation screen, selected by kind. Kind 3 fetches the presentation's
 * versioned slide data from the server and returns whether the download succeeded.
 */
public final class PresentationCallable implements Callable<Boolean> {

	private final PresentationDisplayActivity activity;
	private final int kind;

	public PresentationCallable(PresentationDisplayActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public Boolean call() {
		switch (kind) {
			case 3:
				return PresentationDisplayActivity.fetchPresentationData(activity);
			default:
				throw new IllegalArgumentException("kind " + kind);
		}
	}
}
