package app.listeners;

import android.view.View;

/**
 * Callbacks for a view that can be dismissed.
 */
public interface DismissListener {
	
	/**
	 * Called when the index is changed.
	 * 
	 * @param position The new index position
	 */
	public void onIndexChanged(int position);
	
	/**
	 * Called when the view is dismissed.
	 * 
	 * @param view The dismissed view
	 */
	public void onDismiss(View view);
}
