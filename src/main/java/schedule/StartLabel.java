package schedule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * The start of an hour slot of the at-a-glance grid, as its day label ("Monday, June 03") and its
 * time label ("9:00 AM"). Two labels are equal when both texts are, so a session's start finds
 * its slot.
 */
public final class StartLabel {

	private final String dateLabel;
	private final String timeLabel;

	public StartLabel(long millis) {
		Date date = new Date(millis);
		this.dateLabel = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault()).format(date);
		this.timeLabel = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(date);
	}

	public StartLabel(String dateLabel, String timeLabel) {
		this.dateLabel = dateLabel;
		this.timeLabel = timeLabel;
	}

	public String getDateLabel() {
		return dateLabel;
	}

	public String getTimeLabel() {
		return timeLabel;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof StartLabel)) {
			return false;
		}
		StartLabel other = (StartLabel) o;
		return Objects.equals(dateLabel, other.dateLabel) && Objects.equals(timeLabel, other.timeLabel);
	}

	@Override
	public int hashCode() {
		return Objects.hash(dateLabel, timeLabel);
	}
}
