package app.menu;

import android.view.View;

import android.content.Intent;

import com.velnevio.mydefaultpname.booths.notes.ExhibitorNoteTakingActivity;

/**
 * Take notes: opens the note-taking screen for the item's booth.
 */
final class BoothNotesClickListener implements View.OnClickListener {
    final ConfiguredMenuItem owner;

    BoothNotesClickListener(ConfiguredMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ExhibitorNoteTakingActivity.class);
        intent.putExtra("boothExtra", owner.booth);
        v.getContext().startActivity(intent);
    }
}
