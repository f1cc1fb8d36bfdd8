package app.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listing.LeadSection;

/**
 * Section headers for a recycler list: leaves room of the given height above the first item of
 * each section and draws the section's title there. When sticky, the header of the section at the
 * top of the list stays pinned until the next section's header pushes it up.
 */
public class HeaderDecoration extends RecyclerView.ItemDecoration {

	private final int headerHeight;
	private final boolean sticky;
	private final Paint backgroundPaint = new Paint();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<LeadSection> sections = new ArrayList<>();

	public HeaderDecoration(int headerHeight) {
		this(headerHeight, Color.LTGRAY, Color.BLACK, false);
	}

	public HeaderDecoration(int headerHeight, int backgroundColor, int textColor, boolean sticky) {
		this.headerHeight = headerHeight;
		this.sticky = sticky;
		backgroundPaint.setColor(backgroundColor);
		textPaint.setColor(textColor);
		textPaint.setTextSize(headerHeight * 0.5f);
	}

	/** Replaces the sections; each one's position is the list position of its first item. */
	public void setSections(List<? extends LeadSection> list) {
		sections.clear();
		if (list != null) {
			sections.addAll(list);
		}
	}

	public void setHeaders(List<? extends LeadSection> list) {
		setSections(list);
	}

	public void setGroups(List<? extends LeadSection> list) {
		setSections(list);
	}

	private LeadSection sectionStartingAt(int position) {
		for (LeadSection section : sections) {
			if (section.getPosition() == position) {
				return section;
			}
		}
		return null;
	}

	private LeadSection sectionContaining(int position) {
		LeadSection found = null;
		for (LeadSection section : sections) {
			if (section.getPosition() <= position && (found == null || section.getPosition() >= found.getPosition())) {
				found = section;
			}
		}
		return found;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		if (position != RecyclerView.NO_POSITION && sectionStartingAt(position) != null) {
			outRect.top = headerHeight;
		} else {
			outRect.top = 0;
		}
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			if (position == RecyclerView.NO_POSITION) {
				continue;
			}
			LeadSection section = sectionStartingAt(position);
			if (section != null) {
				drawHeader(c, left, right, child.getTop() - headerHeight, section.getTitle());
			}
		}
		if (sticky && parent.getChildCount() > 0) {
			View first = parent.getChildAt(0);
			int position = parent.getChildAdapterPosition(first);
			LeadSection current = position == RecyclerView.NO_POSITION ? null : sectionContaining(position);
			if (current != null) {
				int top = 0;
				// The next section's header pushes the pinned one up as it reaches the top.
				if (parent.getChildCount() > 1) {
					View second = parent.getChildAt(1);
					int nextPosition = parent.getChildAdapterPosition(second);
					if (nextPosition != RecyclerView.NO_POSITION && sectionStartingAt(nextPosition) != null) {
						top = Math.min(0, second.getTop() - 2 * headerHeight);
					}
				}
				drawHeader(c, left, right, top, current.getTitle());
			}
		}
	}

	private void drawHeader(Canvas c, int left, int right, int top, String title) {
		c.drawRect(left, top, right, top + headerHeight, backgroundPaint);
		if (title != null) {
			Paint.FontMetrics metrics = textPaint.getFontMetrics();
			float baseline = top + (headerHeight - metrics.ascent - metrics.descent) / 2f;
			c.drawText(title, left + headerHeight * 0.3f, baseline, textPaint);
		}
	}
}
