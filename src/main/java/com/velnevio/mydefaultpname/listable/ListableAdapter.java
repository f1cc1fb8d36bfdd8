/*
 * Fills list rows for search screens from arbitrary data objects. getView maps each object through
 * the ConferenceItemBase mapper and reuses a recycled row's ListableViewHolder or inflates a new
 * one. It then sets the title and, for each optional view, either fills and shows it or hides it.
 * Bookmark and icon images go through the shared ImageLoaderManager. Bookmark clicks go to
 * BookmarkClickListener, which uses the same loader.
 */
package com.velnevio.mydefaultpname.listable;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import app.util.UiHelpers;

import java.util.List;

import image.display.ImageConfig;
import app.image.ImageLoaderManager;
import app.image.ProgressImageListener;
import app.items.ConferenceItemBase;
import app.util.AppHelper;

/**
 * Adapter that maps each data object through a ConferenceItemBase mapper into a row view with optional
 * bookmark, icon, position and text fields.
 */
public final class ListableAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private int layoutId;

    /**
     * Turns each raw list element into a ConferenceItemBase; a new one is made on every getView
     * call, even for a row that is only redrawn.
     */
    private ConferenceItemBase mapper;
    
	/**
	 * Shared with BookmarkClickListener, which uses it to swap the bookmark image on a click.
	 */
	protected ImageLoaderManager imageLoader;
	protected ImageConfig displayOptions;

    /**
     * viewResId serves both as the layout given to ArrayAdapter and as the row layout inflated in
     * getView; it also decides how position labels are styled.
     */
    public ListableAdapter(BaseSearchActivity activity, int viewResId, List data, ConferenceItemBase mapper, ImageLoaderManager imageLoader, ImageConfig displayOptions) {
        super(activity, viewResId, data);
        this.imageLoader = null;
        this.displayOptions = null;
        this.mapper = mapper;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        layoutId = viewResId;
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ListableViewHolder holder;
        Object item = getItem(position);
        ConferenceItemBase res = this.mapper.createItem(item);
        
        // With no row to recycle, a new row is inflated and its holder stored as the tag;
        // otherwise the tag is taken to hold a ListableViewHolder from an earlier call.
        if (convertView == null) {
        	view = inflater.inflate(layoutId, parent, false);
        	holder = new ListableViewHolder(view);
            view.setTag(holder);
        } else {
        	view = convertView;
        	holder = (ListableViewHolder) view.getTag();
        }

        CharSequence title = AppHelper.buildNameWithPronouns(res.getTitle(), res.getTitleExtra(), holder.title.getTextSize());
        
		holder.title.setText(title);

        if (res.isBookmarkable() == true) {
    		// A fresh listener is set each time, so a recycled row toggles its current item rather
    		// than the one it showed before.
    		holder.bookmarked.setOnClickListener(new BookmarkClickListener(this, res));
    		holder.bookmarked.setVisibility(View.VISIBLE);
			
    		if (res.isBookmarked() == true) {
				this.imageLoader.displayImage(holder.bookmarked,  "drawable://2131231002");
	    	} else {
				this.imageLoader.displayImage(holder.bookmarked,  "drawable://2131231001");
	    	}
    	} else {
    		// A layout may lack the bookmark view, but a bookmarkable item needs one.
    		if (holder.bookmarked != null) {
				holder.bookmarked.setVisibility(View.INVISIBLE);
			}
    	}
    	
    	if (holder.icon != null) {
			holder.icon.setVisibility(res.getIconVisibility());
		}
    	
        // The old image and any pending load for this view are cleared, so a recycled row cannot
        // show or receive the previous item's icon; the view stays invisible, overriding the
        // visibility set above, while the new URL loads through a ProgressImageListener.
        if (res.hasIcon()) {
			holder.icon.setImageBitmap(null);
			holder.icon.setImageDrawable(null);
			imageLoader.cancelImageTask(holder.icon);
			holder.icon.setVisibility(View.INVISIBLE);
			ProgressImageListener imageListener = new ProgressImageListener();
			this.imageLoader.displayImageWithOptionsAndListener(holder.icon, imageListener, this.displayOptions, res.getIconUrl());
		}
        

        // A recycled row hides what the new item lacks.
        if (res.hasTimestamp() == true) {
    		UiHelpers.setTextOrHide(holder.timestamp, res.getTimestamp(), res.getTimestamp(), View.INVISIBLE);
    	} else if (holder.timestamp != null) {
    		holder.timestamp.setVisibility(View.INVISIBLE);
    	}

    	if (res.hasFileSize() == true) {
    	    UiHelpers.setTextOrHide(holder.filesize, res.getFileSize(), res.getFileSize(), View.INVISIBLE);
    	} else if (holder.filesize != null) {
    		holder.filesize.setVisibility(View.INVISIBLE);
    	}

    	if (res.hasSubhead() == true) {
    		UiHelpers.setTextOrHide(holder.subhead, res.getSubhead(), res.getSubhead(), View.INVISIBLE);
    	} else if (holder.subhead != null) {
    		holder.subhead.setVisibility(View.INVISIBLE);
    	}
        
    	// This adapter never shows the continuable view; it is hidden whenever the layout has one.
    	if (holder.continuable != null)  {
		    holder.continuable.setVisibility(View.GONE);
		}
    	
    	// Labels are 1-based, so the row at position 0 asks for label 1. In the leaderboard
    	// layout, a label containing a font tag is rendered as HTML with its own colors, and a
    	// plain label is set as text in black; other layouts always render HTML in white.
    	if (res.hasPosition()) {
    		holder.position.setVisibility(View.VISIBLE);
    		if(layoutId == R.layout.leaderboard_row_new){
    			if(res.getPositionLabel(position + 1).contains("<font")){
					holder.position.setText(Html.fromHtml(res.getPositionLabel(position + 1)));
    			} else{
    				holder.position.setText(res.getPositionLabel(position + 1));
					holder.position.setTextColor(getContext().getResources().getColor(R.color.black,null));
    			}
    		} else {
				holder.position.setText(Html.fromHtml(res.getPositionLabel(position + 1)));
				holder.position.setTextColor(getContext().getColor(R.color.white));
    		}
		} else {
			if (holder.position != null) {
				holder.position.setVisibility(View.INVISIBLE);
			}
		}

		// Unlike the other optional fields, a missing second subhead collapses with GONE, so it
		// takes no space.
		if (res.hasSecondSubhead()) {
			holder.secondSubhead.setText(res.getSecondSubhead());
			holder.secondSubhead.setVisibility(View.VISIBLE);
		} else {
			if (holder.secondSubhead != null) {
				holder.secondSubhead.setVisibility(View.GONE);
			}
		}

        
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    /**
     * The views of one row, looked up once when the row is made; a layout may leave out any of
     * them except the title.
     */
    static final class ListableViewHolder {
        final TextView title;
        final ImageView bookmarked;
        final ImageView icon;
        final TextView timestamp;
        final TextView filesize;
        final TextView subhead;
        final View continuable;
        final TextView position;
        final TextView secondSubhead;

        /**
         * Each lookup returns null when the row layout has no view with that id, and the null
         * checks in getView rely on this.
         */
        ListableViewHolder(View row) {
            title = row.findViewById(R.id.row_title_tv);
            bookmarked = row.findViewById(R.id.row_bookmarked_iv);
            icon = row.findViewById(R.id.row_icon_iv);
            timestamp = row.findViewById(R.id.row_timestamp_tv);
            filesize = row.findViewById(R.id.row_filesize_tv);
            subhead = row.findViewById(R.id.row_subhead_tv);
            continuable = row.findViewById(R.id.continuable);
            position = row.findViewById(R.id.row_position_tv);
            secondSubhead = row.findViewById(R.id.row_second_subhead_tv);
        }
    }
}
