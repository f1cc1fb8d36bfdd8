package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

import java.util.Locale;

import app.util.AppHelper;

/**
 * Tile counting down to the start of the event (the event's start time stamp, in seconds): its
 * heading, then the days, hours, minutes and seconds left, ticking every second; from the start
 * on it shows zeros. Its background and text take the widget's colours, and a tap does what the
 * widget's action says.
 */
public final class CountDownTile extends BaseTile {

	public CountDownTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int col, ListenerFactory listenerFactory) {
		super(grid, widget, conference, col, listenerFactory);
	}

	private long getStartMillis() {
		try {
			return Long.parseLong(conference.getApp().getStartUnixTimeStamp()) * 1000L;
		} catch (Exception e) {
			return 0L;
		}
	}

	static String formatRemaining(long millis) {
		long seconds = Math.max(0L, millis / 1000L);
		long days = seconds / 86400L;
		long hours = (seconds % 86400L) / 3600L;
		long minutes = (seconds % 3600L) / 60L;
		long secs = seconds % 60L;
		return String.format(Locale.US, "%dd %02dh %02dm %02ds", days, hours, minutes, secs);
	}

	@Override
	public final View createView(Context ctx) {
		LinearLayout container = new LinearLayout(ctx);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER);
		TableRow.LayoutParams tileLayout = new TableRow.LayoutParams(0, (int) getIconHeight(ctx));
		tileLayout.weight = calculateWidth(ctx);
		container.setLayoutParams(tileLayout);
		if (AppHelper.hasText(getWidget().getBgRGBA())) {
			container.setBackgroundColor(app.util.UiHelpers.parseRgba(getWidget().getBgRGBA()));
		}
		if (AppHelper.hasText(getWidget().getAccessibilityLabel())) {
			container.setContentDescription(getWidget().getAccessibilityLabel());
		}

		int textColor = AppHelper.hasText(getWidget().getHeadingColor())
				? app.util.UiHelpers.parseRgba(getWidget().getHeadingColor())
				: 0xFF000000;

		if (AppHelper.hasText(getWidget().getHeading())) {
			TextView heading = new TextView(ctx);
			heading.setGravity(Gravity.CENTER);
			heading.setTextColor(textColor);
			heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize(ctx, getWidget(), false));
			heading.setText(getWidget().getHeading());
			container.addView(heading);
		}

		final TextView remaining = new TextView(ctx);
		remaining.setGravity(Gravity.CENTER);
		remaining.setTextColor(textColor);
		remaining.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize(ctx, getWidget(), false) * 1.4f);
		container.addView(remaining);

		final long start = getStartMillis();
		long left = start - System.currentTimeMillis();
		remaining.setText(formatRemaining(left));
		if (left > 0) {
			final CountDownTimer timer = new CountDownTimer(left, 1000L) {
				@Override
				public void onTick(long millisUntilFinished) {
					remaining.setText(formatRemaining(start - System.currentTimeMillis()));
				}

				@Override
				public void onFinish() {
					remaining.setText(formatRemaining(0L));
				}
			};
			// The timer runs only while the tile is on screen.
			container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					timer.start();
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					timer.cancel();
				}
			});
		}

		container.setOnClickListener(callback.createClickListener(getWidget()));
		return container;
	}
}
