package shutdown;

import com.velnevio.mydefaultpname.EventScribeApplication;

import app.session.DatabaseHelper;

/**
 * Releases what the process holds open when the application terminates.
 */
public final class ShutdownHelper {

	private ShutdownHelper() {
	}

	/**
	 * Closes the shared database helper and its connections.
	 */
	public static void shutdown() {
		EventScribeApplication app = EventScribeApplication.getInstance();
		if (app != null) {
			DatabaseHelper.getHelper(app).close();
		}
	}
}
