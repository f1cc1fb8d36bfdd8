package com.velnevio.mydefaultpname.attendees.profileEditor;

import android.view.View;

import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadTagAdapter;

/**
 * Click on the item at a fixed list position. kind 2: a tag chip of a LeadTagAdapter; the click
 * toggles the chip's selected state and sends the tag's id to the adapter's click stream.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final Object owner;
    public final int kind;

    public PositionClickListener(int position, Object owner, int kind) {
        this.position = position;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default: {
                LeadTagAdapter adapter = (LeadTagAdapter) owner;
                Tag tag = (Tag) adapter.getItems().get(position);
                view.setSelected(!view.isSelected());
                adapter.getSubject().onNext(tag.getId());
                return;
            }
        }
    }
}
