package tasks;

import java.util.concurrent.Callable;

import statedataimpl.LookupHelper;

/**
 * A location lookup run by an Rx single; kind 1 reads every country (with its states) from a
 * {@link LookupHelper}.
 */
public final class LookupTask implements Callable<Object> {

	private final Object helper;
	private final int kind;

	public LookupTask(Object helper, int kind) {
		this.helper = helper;
		this.kind = kind;
	}

	@Override
	public Object call() {
		switch (kind) {
			case 1:
				return ((LookupHelper) helper).countries();
			default:
				throw new IllegalStateException("No lookup of kind " + kind);
		}
	}
}
