package tasks;

import com.velnevio.mydefaultpname.posters.PosterSaxHandler;

import java.util.concurrent.Callable;

/**
 * Batch work of the poster download, selected by kind. Kind 2 stores the parsed posters and
 * removes the event's posters that the feed no longer lists (PosterSaxHandler.savePosters).
 */
public final class SavePostersTask implements Callable<Object> {

	private final PosterSaxHandler handler;
	private final int kind;

	public SavePostersTask(PosterSaxHandler handler, int kind) {
		this.handler = handler;
		this.kind = kind;
	}

	@Override
	public Object call() throws Exception {
		switch (kind) {
			case 2:
				PosterSaxHandler.savePosters(handler);
				return null;
			default:
				throw new IllegalArgumentException("kind " + kind);
		}
	}
}
