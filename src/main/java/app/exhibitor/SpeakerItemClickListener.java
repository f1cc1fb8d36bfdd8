package app.exhibitor;

import android.view.View;
import android.widget.AdapterView;

import app.dialogs.PresenterSlidesDialog;

/**
 * Row click of a speaker list; action 1 hands the clicked position to the presenter slides dialog.
 */
public final class SpeakerItemClickListener implements AdapterView.OnItemClickListener {
    public final Object owner;
    public final int action;

    public SpeakerItemClickListener(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((PresenterSlidesDialog) this.owner).onSpeakerClicked(position);
    }
}
