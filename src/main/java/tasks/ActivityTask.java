package tasks;

import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity;

import java.util.concurrent.Callable;

/**
 * Background work of a screen, run by an Rx single; kind 4 reads the check-in state of the
 * presentation of a {@link CheckInScannerActivity}.
 */
public final class ActivityTask implements Callable<Object> {

	private final Object target;
	private final int kind;

	public ActivityTask(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public Object call() throws Exception {
		switch (kind) {
			case 4:
				return CheckInScannerActivity.fetchCheckInStatus((CheckInScannerActivity) target);
			default:
				throw new IllegalStateException("No task of kind " + kind);
		}
	}
}
