package adapters;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The row of day labels above the at-a-glance grid, in the given text color; a tap reports the
 * position to the click listener.
 */
public final class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateHolder> {

	private final int color;
	private final List dates;
	private AdapterView.OnItemClickListener clickListener;

	public DateAdapter(int color, List dates) {
		this.color = color;
		this.dates = dates;
	}

	public void setClickListener(AdapterView.OnItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView text = new TextView(parent.getContext());
		int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
		text.setPadding(padding, padding / 2, padding, padding / 2);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(color);
		return new DateHolder(text);
	}

	@Override
	public void onBindViewHolder(DateHolder holder, int position) {
		holder.text.setText(String.valueOf(dates.get(position)));
		holder.text.setOnClickListener(v -> {
			if (clickListener != null) {
				clickListener.onItemClick(null, v, holder.getAdapterPosition(), holder.getItemId());
			}
		});
	}

	@Override
	public int getItemCount() {
		return dates.size();
	}

	static final class DateHolder extends RecyclerView.ViewHolder {
		final TextView text;

		DateHolder(TextView text) {
			super(text);
			this.text = text;
		}
	}
}
