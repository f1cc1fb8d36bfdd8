package com.velnevio.mydefaultpname.menu;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velnevio.mydefaultpname.conference.Conference;

import app.image.ImageLoaderManager;
import app.menu.MenuState;

import java.util.Collections;
import java.util.List;

/**
 * Builder collecting the parameters of a SecondaryMenuController.
 *
 */
public final class MenuViewBuilder {
	 /**
	  * Fields are package-private so SecondaryMenuController can read them directly from the
	  * builder.
	  */
	 boolean ready = false;
	 Activity activity;
	 MenuState callbackHandler;
	 Conference conference;
	 RelativeLayout relativeLayout;
	 LinearLayout linearLayout; 
	 String label;
	 int position;
	 /**
	  * Defaults to an immutable empty list, so without setItems there is nothing to click and the
	  * list cannot be added to.
	  */
	 List items = Collections.emptyList();
	 /**
	  * -1 means no item is selected.
	  */
	 int selectedIndex = -1;
	 boolean enabled = false;
	 ImageView imageView;
	 ImageLoaderManager imageLoader;
	
	/**
	 * Set the enabled flag of this menu.
	 * @param b
	 */
	public final void setEnabled(Boolean b) {
		// Unboxing a null Boolean here throws NullPointerException.
		this.enabled = b;
	}
	
	/**
	 * Create a menu controller with all of the set parameters.
	 * @return The controller with all of the set parameters. 
	 */
	public final SecondaryMenuController createRenderer() {
		// The controller receives this builder itself, so setters called afterwards may still
		// change what it reads; ready is not checked here.
		return new SecondaryMenuController(this);
	}
	
	/**
	 * Set the conference.
	 * @param conference
	 */
	public final void setConference(Conference conference) {
		this.conference = conference;
	}
	
	/**
	 * Set the activity to be used with this menu.
	 * @param activity
	 */
	public final void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Set the image loader to be used when creating the menu.
	 * @param imageLoader
	 */
	public final void setImageLoader(ImageLoaderManager imageLoader) {
		this.imageLoader = imageLoader;
	}
	
	/**
	 * Mark menu creation ready. 
	 */
	public final void setReady() {
		this.ready = true;
	}
	
	/**
	 * Set the handler to be called whenever a click occurs.
	 * @param clickHandler implementation of click handler interface.
	 */
	public final void setCallbackHandler(MenuState clickHandler) {
		this.callbackHandler = clickHandler;
	}
	
	/**
	 * Position to be passed to callback handler as part of a click event.
	 * @param position
	 */
	public final void setPosition(int position) {
		this.position = position;
	}
	
	/**
	 * Set the list of items the user will be able to click on in this menu.
	 * @param items A list of menu items associated with menu buttons.
	 */
	public final void setItems(List items) {
		// A null argument replaces the empty default with null.
		this.items = items;
	}
	
	/**
	 * Set the image view to be used to render the image for this
	 * menu. 
	 * @param imageView The image view to be used when displaying the
	 * 		graphic associated with this menu.
	 */
	public final void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
	
	/**
	 * Set the LinearLayout this menu view should use.
	 * @param linearLayout
	 */
	public final void setLinearLayout(LinearLayout linearLayout) {
		this.linearLayout = linearLayout;
	}
	
	/**
	 * Set the label for this menu.
	 * @param label
	 */
	public final void setLabel(String label) {
		this.label = label;
	}
	
	/**
	 * Set the relative layout to be used with this display.
	 * @param layout
	 */
	public final void setRelativeLayout(RelativeLayout layout) {
		this.relativeLayout = layout;
	}

	/**
	 * @param selectedIndex the selectedIndex to set
	 */
	public final void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
}
