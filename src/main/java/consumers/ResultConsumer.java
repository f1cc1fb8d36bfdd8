package consumers;

import com.velnevio.mydefaultpname.presentations.checkins.CheckInPostResponse;
import com.velnevio.mydefaultpname.presentations.checkins.CheckInStatus;
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity;

import app.log.Logger;
import app.util.AppHelper;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The results of the check-in scanner's background calls: kind 0 the reply to a check-in, kind 1
 * the presentation's check-in state (its message is shown), kind 2 a failure to read that state.
 */
public final class ResultConsumer implements Consumer<Object> {

	private final CheckInScannerActivity activity;
	private final int kind;

	public ResultConsumer(CheckInScannerActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void accept(Object result) {
		switch (kind) {
			case 0:
				CheckInScannerActivity.handleCheckInResponse(activity, (CheckInPostResponse) result);
				return;
			case 1:
				CheckInStatus status = (CheckInStatus) result;
				if (status != null && AppHelper.hasText(status.getMsg())) {
					AppHelper.showToast(activity, status.getMsg());
				}
				return;
			default:
				Logger.logThrowable((Throwable) result);
		}
	}
}
