package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The adapter of a single-select spinner of the profile editor: one row per answer text, in the
 * given row layout (a TextView).
 */
public final class SpinnerItemAdapter extends ArrayAdapter<String> {

	public SpinnerItemAdapter(Context context, int layoutId, List<String> items) {
		super(context, layoutId, items);
	}
}
