/*
 * Shows a short timed message whose HTML text and colors come from the launching intent, then
 * finishes itself after "durationExtra" milliseconds, or 2500 if that extra is absent. Time
 * already on screen is saved in onSaveInstanceState and subtracted after recreation. onDestroy
 * cancels any pending finish.
 */
package com.velnevio.mydefaultpname.popups;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.eventsatfmi.R;

import app.util.AppHelper;

public class IosToastActivity extends Activity {

    public static final int INITIAL_VALUE = 0;

    private Handler handler;
    private long startTime;

    @BindView(R.id.message_tv) TextView messageView;
    @BindView(R.id.toastBackground) CardView toastBg;

    // Closes the toast when its time is up.
    private Runnable dismissRunnable = this::finish;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.ios_toast);
        ButterKnife.bind(this);

        // Text
        CharSequence message = getIntent().getCharSequenceExtra("messageExtra");
        messageView.setText(Html.fromHtml(message.toString()));

        // Colors
        int bg = Color.parseColor(getIntent().getStringExtra("bgExtra"));
        int fg = Color.parseColor(getIntent().getStringExtra("fgExtra"));
        messageView.setTextColor(fg);
        toastBg.setCardBackgroundColor(AppHelper.withAlpha(0.8f, bg));

        // Timing
        startTime = System.currentTimeMillis();
        // After recreation the saved elapsed time shortens the wait: a duration of 2500 with 900
        // already elapsed gives a delay of 1600 ms.
        long elapsed = ((savedInstanceState != null) ? savedInstanceState.getLong("timeElapsed", 0) : INITIAL_VALUE);
        long duration = getIntent().getLongExtra("durationExtra", 2500);
        long remaining = (duration - elapsed);

        // Start timer
        handler = new Handler();
        // Handler treats a negative delay as zero, so once elapsed exceeds the duration the toast
        // closes at once.
        handler.postDelayed(dismissRunnable, remaining);
    }

    @Override
    protected final void onDestroy() {
        if (handler != null) {
            // Removing the callback stops a queued finish from running after the activity has been
            // destroyed.
            handler.removeCallbacks(dismissRunnable);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("timeElapsed", (System.currentTimeMillis() - startTime));
    }
}
