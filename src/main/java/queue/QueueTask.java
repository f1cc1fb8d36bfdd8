package queue;

import android.content.Intent;

/**
 * One kind of work of the queue service, run for one intent on the service's worker thread.
 */
public interface QueueTask {

	/**
	 * Does the work that the intent asks for.
	 */
	void handle(Intent intent);

	/**
	 * Stops the work at the next step, when the service is destroyed.
	 */
	void cancel();
}
