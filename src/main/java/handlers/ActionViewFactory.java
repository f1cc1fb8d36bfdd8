package handlers;

import app.log.Logger;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error handler of a background call whose failure is only logged (kind 12: a check-in post of the
 * check-in scanner).
 */
public final class ActionViewFactory implements Consumer<Throwable> {

	private final int kind;

	public ActionViewFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public void accept(Throwable error) {
		Logger.logThrowable(error);
	}
}
