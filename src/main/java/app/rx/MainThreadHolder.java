package app.rx;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;

/** Lazy initializer to prevent premature creation of {@link Handler} instance. */
abstract class MainThreadHolder {

	/** Holds a scheduler pointing to application's main thread of execution. */
	static final Scheduler mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));

}
