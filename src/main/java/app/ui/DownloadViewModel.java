package app.ui;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.s0_2;

public final class DownloadViewModel extends s0_2 {
	private final a0_2 items;

	public DownloadViewModel() {
		new a0_2();
		this.items = new a0_2();
	}

	/**
	 * Returns the same holder on every call.
	 */
	public final a0_2 getItems() {
		return this.items;
	}
}
