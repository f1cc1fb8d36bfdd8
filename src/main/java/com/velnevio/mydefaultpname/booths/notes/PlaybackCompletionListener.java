/*
 * Ends note audio playback. When a clip finishes, it resets the play label and releases the player
 * through stopPlayback, so the next tap on play creates a fresh MediaPlayer.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.media.MediaPlayer;

import com.velnevio.eventsatfmi.R;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final ExhibitorNoteTakingActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.playText.setText(activity.getString(R.string.play));
        ExhibitorNoteTakingActivity.stopPlayback(activity);
    }

    PlaybackCompletionListener(ExhibitorNoteTakingActivity activity) {
        this.activity = activity;
    }
}
