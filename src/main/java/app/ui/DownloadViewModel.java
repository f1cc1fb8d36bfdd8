/*
 * ViewModel exposing one untyped MutableLiveData, created empty with the model and returned as the
 * same instance on every getItems call.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class DownloadViewModel extends ViewModel {
	private final MutableLiveData items;

	public DownloadViewModel() {
		new MutableLiveData();
		this.items = new MutableLiveData();
	}

	public final MutableLiveData getItems() {
		return this.items;
	}
}
