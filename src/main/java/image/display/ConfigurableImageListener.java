/*
 * Image-loading listener that also holds a level and a mode for log decisions and stack-trace
 * trimming. On load completion it dims the view in mode 0, or applies the level as a color filter
 * in any other mode. filter either keeps the head and tail of a long stack (mode 1) or collapses
 * repeated blocks of frames.
 */
package image.display;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.nostra13.universalimageloader.core.assist.FailReason;

public final class ConfigurableImageListener implements ImageListener {

	private int level;

	public int mode;

	/**
	 * A level of -1 counts as unset: ASSERT maps to ERROR and every other level maps to DEBUG.
	 */
	public int resolveLevel(int logLevel) {
		if (level == -1) {
			return logLevel == Log.ASSERT ? Log.ERROR : Log.DEBUG;
		}
		return level;
	}

	/**
	 * With level -1, every standard Android log priority passes, since those constants are
	 * positive.
	 */
	public boolean isLoggable(int logLevel) {
		return this.level <= logLevel;
	}

	public void log(String tag, String message, Throwable cause) {
		if (isLoggable(Log.ERROR)) {
			Log.e(tag, message, cause);
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		switch (mode) {
		case 0:
			view.setAlpha(0.7f);
			break;
		// Any mode except 0 casts the view, so the view must be an ImageView.
		default:
			((ImageView) view).setColorFilter(level);
			break;
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason checker) {
		;
	}

	/**
	 * Only mode 3 is kept, with level INFO; any other value gives level -1 and mode 0, e.g. new
	 * ConfigurableImageListener(1) ends with mode 0.
	 */
	public ConfigurableImageListener(int mode) {
		this(mode != 3 ? -1 : Log.INFO, mode != 3 ? 0 : mode);
	}

	public ConfigurableImageListener(int level, int mode) {
		this.mode = mode;
		this.level = level;
	}

	public StackTraceElement[] filter(StackTraceElement[] stack) {
		int rawStackDepth;
		switch (mode) {
		case 1:
			StackTraceElement[] stackTraceElement;
			// The level acts as the maximum depth. For level 5 and a 20-element stack, len=2 and
			// startLen=3, which keeps elements 0–2 and 18–19.
			if (stack.length > (rawStackDepth = level)) {
				int len = rawStackDepth / 2;
				int startLen = rawStackDepth - len;
				stackTraceElement = new StackTraceElement[rawStackDepth];
				System.arraycopy(stack, 0, stackTraceElement, 0, startLen);
				System.arraycopy(stack, stack.length - len, stackTraceElement,
						startLen, len);
				stack = stackTraceElement;
			}
			return stack;

		default:
			// The level limits how many copies of a repeated block are kept. With A B A B A B C
			// and level 2, the output is A B A B C; with level -1, every repeat is dropped.
			rawStackDepth = level;
			Map<StackTraceElement, Integer> visited = new HashMap<StackTraceElement, Integer>();
			int filteredStackDepth = 0;
			StackTraceElement[] filteredTrace = new StackTraceElement[stack.length];
			int repeatedPatternCount = 1;
			for (int i = 0; i < stack.length; i++) {
				StackTraceElement traceElement = stack[i];
				Integer index = visited.get(traceElement);
				// remember where this element started, before skipping a repeated block
				visited.put(traceElement, i);
				if (index != null
						&& i + (i - index) <= stack.length
						&& Arrays.equals(
								Arrays.copyOfRange(stack, index, index + (i - index)),
								Arrays.copyOfRange(stack, i, i + (i - index)))) {
					if (repeatedPatternCount < rawStackDepth) {
						System.arraycopy(stack, i, filteredTrace, filteredStackDepth, i - index);
						filteredStackDepth += i - index;
						repeatedPatternCount++;
					}
					// Skips the rest of the repeated block; the loop's own increment adds the
					// final step.
					i += (i - index) - 1;
				} else {
					filteredTrace[filteredStackDepth] = stack[i];
					filteredStackDepth++;
					repeatedPatternCount = 1;
				}
			}
			StackTraceElement[] result = new StackTraceElement[filteredStackDepth];
			System.arraycopy(filteredTrace, 0, result, 0, filteredStackDepth);
			// Returns the input array itself when no frame was removed.
			return filteredStackDepth < stack.length ? result : stack;
		}
	}
}
