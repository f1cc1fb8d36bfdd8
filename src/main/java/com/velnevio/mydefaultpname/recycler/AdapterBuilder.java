/*
 * Collects the row layout, item list, click listener and per-field view binders that
 * RecyclerRowAdapter copies when build is called; UniversalSearchExpandableListAdapter also reads
 * the title, bookmarked and thumbnail binders from it. A new builder starts with every binder set
 * to one shared EmptyViewBinder, so callers set only the fields their rows use. Some setters
 * return the builder for chaining and others return nothing, so a chain has to end before a void
 * setter.
 */
package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.widget.AdapterView;

import com.velnevio.eventsatfmi.R;

import app.listing.EmptyViewBinder;
import app.binding.ViewBinder;
import app.settingsrows.SwitchBinder;

import java.util.List;

public final class AdapterBuilder {

    /**
     * Stays null until setItems is called; RecyclerRowAdapter reads its size and elements, so the
     * list must be set before a built adapter is shown.
     */
    List items;

    ViewBinder titleBinder;
    ViewBinder bookmarkedBinder;
    ViewBinder thumbnailBinder;
    ViewBinder switchBinder;
    ViewBinder subheadBinder;
    ViewBinder audioBinder;
    ViewBinder continuableBinder;
    EmptyViewBinder secondSubheadBinder;

    int layoutRes;
    AdapterView.OnItemClickListener itemClickListener;

    /**
     * The default click listener is an AnswerClickListener and the default layout is
     * R.layout.recycler_row; every binder field shares the same EmptyViewBinder instance.
     */
    public AdapterBuilder() {
        EmptyViewBinder emptyViewBinder = new EmptyViewBinder();
        layoutRes = R.layout.recycler_row;
        this.titleBinder = emptyViewBinder;
        this.bookmarkedBinder = emptyViewBinder;
        this.thumbnailBinder = emptyViewBinder;
        this.switchBinder = emptyViewBinder;
        this.itemClickListener = new AnswerClickListener();
        this.subheadBinder = emptyViewBinder;
        this.audioBinder = emptyViewBinder;
        this.continuableBinder = emptyViewBinder;
        this.secondSubheadBinder = emptyViewBinder;
    }

    public void setAudioBinder(ViewBinder audioBinder) {
        this.audioBinder = audioBinder;
    }

    public void setBookmarkedBinder(ViewBinder bookmarkedBinder) {
        this.bookmarkedBinder = bookmarkedBinder;
    }

    /**
     * The adapter copies each field in its constructor, so setter calls made after build do not
     * reach an adapter that was already built.
     */
    public RecyclerRowAdapter build(Context context) {
        RecyclerRowAdapter adapter = new RecyclerRowAdapter(context, this);
        return adapter;
    }

    public void setContinuableBinder(ViewBinder continuableBinder) {
        this.continuableBinder = continuableBinder;
    }

    public AdapterBuilder setItems(List items) {
        this.items = items;
        return this;
    }

    public AdapterBuilder setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public AdapterBuilder setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public void setSubheadBinder(ViewBinder subheadBinder) {
        this.subheadBinder = subheadBinder;
    }

    /**
     * Takes only a SwitchBinder, though the field it fills is declared as a plain ViewBinder.
     */
    public AdapterBuilder setSwitchBinder(SwitchBinder switchBinder) {
        this.switchBinder = switchBinder;
        return this;
    }

    public AdapterBuilder setThumbnailBinder(ViewBinder thumbnailBinder) {
        this.thumbnailBinder = thumbnailBinder;
        return this;
    }

    public AdapterBuilder setTitleBinder(ViewBinder titleBinder) {
        this.titleBinder = titleBinder;
        return this;
    }
}
