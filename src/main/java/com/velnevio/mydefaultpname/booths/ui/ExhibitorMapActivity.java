/*
 * Hosts the exhibitor screens of an event: a hub, a list, a map, a category list and a booth
 * detail view, each a fragment in its own frame of one layout. frameStack records the tags of the
 * screens the user has moved through, while the fragment manager's back stack holds only the booth
 * detail transactions; onBackPressed reads both and then hides or shows fragments through
 * switchFrame. Navigation arrives from the secondary menu through onMenuItemSelected and from
 * EventBus events, which are delivered on the main thread. onCreate and onNewIntent build the
 * starting screen from intent extras and use a list-only setup when the config reports noExHub.
 * The share action is offered only while a booth id is set.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.BaseEventFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentFactory;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothShareable;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.menu.MenuSelectionListener;
import com.velnevio.mydefaultpname.menu.MenuViewBuilder;

import app.exhibitor.BoothDetailFragment;
import app.exhibitor.BoothIdEvent;
import app.exhibitor.BoothIndexOrderEvent;
import app.exhibitor.BoothUpdatedEvent;
import app.exhibitor.CategorySelectedEvent;
import app.exhibitor.CategorySelectedEvent2;
import app.exhibitor.ExhibitorOrderEvent;
import app.exhibitor.InvalidateEvent;
import app.exhibitor.MapOpenedEvent;
import app.exhibitor.StaffFilterEvent;
import app.exhibitor.TextEvent;

import app.dravoria.ActionBarFactory;

import app.session.AppUserRepository;
import app.session.SessionState;

import app.menu.MenuState;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.navigation.Navigation;

/**
 * Activity for showing exhibitors
 */
public class ExhibitorMapActivity extends BaseActivity implements
		MenuSelectionListener {

	public static final int DEFAULT_MODE = 0;

	private RelativeLayout secondaryMenu = null;

	/**
	 * optionsMenu stays null until onCreateOptionsMenu runs, so updateShareMenuItem does nothing
	 * before then. shareIcon keeps the share item's original icon so it can be put back after the
	 * icon has been cleared.
	 */
	private Menu optionsMenu = null;
	private Drawable shareIcon = null;

	/**
	 * The share item is shown only while this is non-null, and its value is the boothID label in
	 * the share lookup.
	 */
	private String boothId = null;

	/**
	 * These tags are compared with frameStack entries and used with findFragmentByTag.
	 * categoryListTag and displayTag are also the tags given when those fragments are added.
	 */
	private static String mapTag = FragmentType.EXHIBITOR_MAP.getName();
	private static String listTag = FragmentType.EXHIBITOR_LIST.getName();
	private static String displayTag = FragmentType.EXHIBITOR_DISPLAY.getName();
	private static String hubTag = FragmentType.EXHIBITOR_HUB.getName();
	private static String categoryListTag = FragmentType.CATEGORY_LIST.getName();

	// category variables
	private String categoryArg = "";

	/**
	 * Holds the tags of visited screens, with the current one on top; the same tag can appear more
	 * than once in a row, which popMatchingFrame deals with.
	 */
	private Stack<String> frameStack = new Stack<String>();

	/**
	 * Commits right away and adds no back stack entry, so a fragment added here is never removed
	 * by popping the fragment back stack.
	 */
	private void addFragment(BaseEventFragment fragment, int viewID) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(viewID, fragment,
				fragment.getTitle());
		ft.commit();
	}

	/**
	 * All three fragments share one extras bundle carrying the event id. Making one of their
	 * frames visible is left to the caller.
	 */
	private void addTabFragments() {
		Bundle extras = new Bundle();
		extras.putString("eventIdExtra",
				getConference().getEventId());

		BaseEventFragment fragment = FragmentFactory.create(
				FragmentType.EXHIBITOR_HUB, extras);

		addFragment(fragment, R.id.exhibitor_hub_frame);

		fragment = FragmentFactory.create(FragmentType.EXHIBITOR_LIST,
				extras);

		addFragment(fragment, R.id.exhibitor_list_frame);

		fragment = FragmentFactory
				.create(FragmentType.EXHIBITOR_MAP, extras);
		addFragment(fragment, R.id.exhibitor_map_frame);
	}

	/**
	 * When the config reports noExHub the menu is hidden. Otherwise the icon container is cleared
	 * first so a repeat call, as from onNewIntent, does not stack icons. MenuState gets this
	 * activity as its menu action, so the rendered items call back into onMenuItemSelected.
	 */
	private void setupSecondaryMenu() {
		secondaryMenu = (RelativeLayout) findViewById(R.id.secondary_menu);
		if (getConfigInfo().noExHub()) {
			secondaryMenu.setVisibility(View.GONE);
		} else {
			LinearLayout llContainer = (LinearLayout) findViewById(R.id.secondary_menu_icons);
			llContainer.removeAllViews();

			ImageView ivBgContainer = (ImageView) findViewById(R.id.secondary_menu_background_iv);

			MenuState menuState = new MenuState(this);
			menuState.setConference(getConference());
			menuState.setMenuAction(this);
			menuState.setAccountDetails(EventScribeApplication
					.getAccountDetails());
			menuState.useExpoHubName();

			MenuViewBuilder smb = new MenuViewBuilder();
			smb.setActivity(this);
			smb.setImageLoader(analytics);
			smb.setConference(getConference());
			smb.setLabel(getConference().getConfig()
					.getExpoHubJson());
			smb.setImageView(ivBgContainer);
			smb.setRelativeLayout(secondaryMenu);
			smb.setLinearLayout(llContainer);
			smb.setCallbackHandler(menuState);
			smb.createRenderer().render();

		}
	}

	/**
	 * Builds a category list for the current categoryArg and places it in the display frame on top
	 * of whatever screen is current. No back stack entry is added, so a back press handles it
	 * through frameStack alone.
	 */
	private void showCategoryList() {
		Bundle extras = new Bundle();
		extras.putString("categoryArg", categoryArg);
		extras.putString("eventIdExtra",
				getConference().getEventId());
		BaseEventFragment frag = FragmentFactory.create(
				FragmentType.CATEGORY_LIST, extras);

		// The previous top fragment is hidden, not removed, so switchFrame can show it again
		// later.
		if (!frameStack.isEmpty()) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.hide(getSupportFragmentManager().findFragmentByTag(
					frameStack.peek()));
			ft.add(R.id.exhibitor_display_frame, frag, categoryListTag);
			ft.commit();
		} else {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.exhibitor_display_frame, frag, categoryListTag);
			ft.commit();
		}

		frameStack.push(categoryListTag);

	}

	/**
	 * Sets boothId before calling updateShareMenuItem so the share item appears, and hides the
	 * secondary menu while the detail view is up.
	 */
	private void showBoothDisplay(String boothId) {
		this.boothId = boothId;
		updateShareMenuItem();

		secondaryMenu.setVisibility(View.GONE);

		Bundle extras = new Bundle();
		extras.putString("eventIdExtra",
				getConference().getEventId());
		int mode = BoothDetailFragment.DEFAULT_MODE;
		extras.putString("boothIdExtra", boothId);
		BaseEventFragment frag = FragmentFactory.create(
				FragmentType.EXHIBITOR_DISPLAY, extras);

		if (!frameStack.isEmpty()) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.hide(getSupportFragmentManager().findFragmentByTag(
					frameStack.peek()));
			ft.add(R.id.exhibitor_display_frame, frag, displayTag);
			// This back stack entry is what lets onBackPressed see getBackStackEntryCount()
			// greater than zero and take the frameStack path. The entry is removed again by
			// switchFrame with manualbackpress set.
			ft.addToBackStack(displayTag);
			ft.commit();
		} else {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.exhibitor_display_frame, frag, displayTag);
			ft.addToBackStack(displayTag);
			ft.commit();
		}

		frameStack.push(displayTag);
	}

	/**
	 * Moves to the screen tagged to from the one tagged from. Any target other than the detail
	 * view clears boothId, hides the share item and shows the secondary menu unless noExHub. If
	 * manualbackpress is true, one fragment back stack entry is popped as well.
	 */
	private void switchFrame(String to, String from, boolean manualbackpress) {

		if (to.equals(displayTag)) {
			secondaryMenu.setVisibility(View.GONE);
		} else {
			boothId = null;
			updateShareMenuItem();

			if (!getConfigInfo().noExHub()) {
				secondaryMenu.setVisibility(View.VISIBLE);
			}
		}

		// Pushes to and makes its frame visible before any fragment is shown.
		pushFrame(to);

		if (frameStack.isEmpty()) {
			if (getSupportFragmentManager().findFragmentByTag(to) != null) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.show(getSupportFragmentManager().findFragmentByTag(to));
				ft.commit();
			}
		} else {
			// Nothing is hidden or shown unless fragments for both tags are found.
			if (getSupportFragmentManager().findFragmentByTag(to) != null
					&& getSupportFragmentManager().findFragmentByTag(from) != null) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.hide(getSupportFragmentManager().findFragmentByTag(from));
				ft.show(getSupportFragmentManager().findFragmentByTag(to));
				ft.commit();
			}
		}

		// A category list is rebuilt rather than reshown: the tag just pushed is dropped, the old
		// fragment is removed, and showCategoryList pushes the tag again with the current
		// categoryArg, leaving one entry.
		if (to.equalsIgnoreCase(categoryListTag)) {
			frameStack.pop(); // remove the old list, replace with new list
			if (getSupportFragmentManager().findFragmentByTag(categoryListTag) != null) {
				getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag(categoryListTag)).commit();
			}
			showCategoryList();
		}

		if (manualbackpress) {
			getSupportFragmentManager().popBackStack(); // to support a manual pop
		}

	}

	/**
	 * Maps a tag to its frame, pushes the tag and makes that frame visible. Frames are never set
	 * back to gone here, so several can be visible at once.
	 */
	private void pushFrame(String tag) {

		int onFrame;

		if (tag.equals(listTag)) {
			onFrame = R.id.exhibitor_list_frame;
		} else if (tag.equals(hubTag)) {
			onFrame = R.id.exhibitor_hub_frame;
		} else if (tag.equals(mapTag)) {
			onFrame = R.id.exhibitor_map_frame;
		} else if (tag.equals(categoryListTag)) {
			onFrame = R.id.exhibitor_category_list_frame;
		} else {
			// Any unrecognised tag, displayTag included, falls through to the display frame.
			onFrame = R.id.exhibitor_display_frame;
		}

		frameStack.push(tag);
		findViewById(onFrame)
				.setVisibility(View.VISIBLE);

	}

	/**
	 * With no options menu yet, or no share item in it, nothing changes; the state is applied
	 * later when onCreateOptionsMenu calls this.
	 */
	private void updateShareMenuItem() {
		if (optionsMenu != null) {
			MenuItem shareItem = optionsMenu.findItem(R.id.share);

			if (shareItem != null) {
				if (boothId != null) {
					shareItem.setIcon(shareIcon);
					shareItem.setEnabled(true);
					shareItem.setVisible(true);
				} else {
					shareItem.setIcon(null);
					shareItem.setEnabled(false);
					shareItem.setVisible(false);
				}
			}
		}
	}

	@Override
	protected final void setupViews() {
		menuHelper = ActionBarFactory.create(15, getConference());
		menuHelper.setTitle("");
	}

	/**
	 * Pops every top entry of the frame stack that equals the given tag and
	 * returns that tag; otherwise returns the current top, or an empty string
	 * when the stack is empty.
	 */
	final String popMatchingFrame(String fragTag)  {
	    if (frameStack.size() > 0) {
            if (fragTag.equals(frameStack.peek())) {
                frameStack.pop();
                // The recursion removes a whole run of duplicates. With stack [hub, display,
                // display] and tag display, both display entries are removed and display is
                // returned, with hub left on top.
                popMatchingFrame(fragTag);
                return fragTag;
            } else {
                return frameStack.peek();
            }
        } else {
            return "";
        }

    }

	/**
	 * Resets the title, the booth and the secondary menu first, then decides whether to step back
	 * within the screens or leave the activity.
	 */
	@Override
	public final void onBackPressed() {

		setActionBarTitle( "" );
		menuHelper.setTitle( "" );

		boothId = null;
		updateShareMenuItem();

		if (!getConfigInfo().noExHub()) {
			secondaryMenu.setVisibility(View.VISIBLE);
		}

		// A fragment back stack entry exists only after showBoothDisplay. Example: stack [hub,
		// display] pops display; popMatchingFrame returns hub; switchFrame(hub, display, true)
		// pushes hub again, making [hub, hub], hides the detail view, shows the hub and pops the
		// fragment back stack; the pop below leaves [hub].
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			String topFrame = frameStack.pop();
			String currentFrame = popMatchingFrame(topFrame);

			if (!currentFrame.isEmpty()) {
				switchFrame(currentFrame, topFrame, true);
				// Drops the entry that switchFrame's pushFrame added, so the stack does not grow
				// on each back press.
				frameStack.pop();
			} else {
				// An empty result means the stack ran out, so the activity finishes.
				finish();
			}

		} else {
			super.onBackPressed();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent orderMapOpener = getIntent();
		String openFrag = (orderMapOpener
				.getStringExtra("OPENFRAGMENTEXTRA") != null) ? orderMapOpener
				.getStringExtra("OPENFRAGMENTEXTRA") : "";

		setContentView(R.layout.exhibitor_map_holder);

		setupSecondaryMenu();

		String singleBooth = orderMapOpener.getStringExtra("boothId");

		if (getConfigInfo().noExHub()) {
			Bundle singleExtras = new Bundle();
			singleExtras.putString("eventIdExtra",
					getConference().getEventId());

			// The map opens if showMapExtra is true or OPENFRAGMENTEXTRA matches the map tag,
			// ignoring case. Otherwise the list opens, with a booth's detail view on top when a
			// boothId extra is present.
			if (orderMapOpener.getBooleanExtra("showMapExtra", false)
					|| openFrag.equalsIgnoreCase(mapTag)) {
				BaseEventFragment mapFrag = FragmentFactory.create(
						FragmentType.EXHIBITOR_MAP, singleExtras);

				addFragment(mapFrag, R.id.exhibitor_map_frame);

				pushFrame(mapTag);
			} else {
				BaseEventFragment singleFrag = FragmentFactory.create(
						FragmentType.EXHIBITOR_LIST, singleExtras);

				addFragment(singleFrag, R.id.exhibitor_list_frame);

				if (singleBooth != null) {
					showBoothDisplay(singleBooth);
				} else {
					pushFrame(listTag);
				}
			}

		} else {

			boolean showEx = orderMapOpener.getBooleanExtra("showEXExtra",
					false);
			boolean showMap = false;

			// On recreation the saved top tag is reshown through switchFrame, unless showEXExtra
			// asks for a fresh start. frameStack is a new, empty field at this point, so
			// comingFrom is normally the empty string.
			if (savedInstanceState != null && !showEx) {
				String activeFragTag = savedInstanceState
						.getString("savedActiveFragTag");
				String comingFrom = (frameStack != null && frameStack.size() > 0) ? frameStack
						.peek() : "";

				switchFrame(activeFragTag, comingFrom, true);
			} else {
				addTabFragments();

				showMap = (orderMapOpener.getBooleanExtra("showMapExtra", false) || openFrag
						.equalsIgnoreCase(mapTag));

				if (singleBooth != null) {
					showBoothDisplay(singleBooth);
				} else {

					// Same effect as pushFrame for these tags: the frame is made visible and its
					// tag pushed.
					if (showMap) {
						findViewById(
								R.id.exhibitor_map_frame)
								.setVisibility(View.VISIBLE);
						frameStack.push(FragmentType.EXHIBITOR_MAP.getName());
					} else {
						findViewById(
								R.id.exhibitor_hub_frame)
								.setVisibility(View.VISIBLE);
						frameStack.push(FragmentType.EXHIBITOR_HUB.getName());
					}
				}
			}
		}
	}

	/**
	 * Keeps the menu and the share item's icon so updateShareMenuItem can hide the item and later
	 * restore its icon.
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		boolean retVal = super.onCreateOptionsMenu(menu);
		optionsMenu = menu;

		MenuItem shareItem = optionsMenu.findItem(R.id.share);

		shareIcon = shareItem.getIcon();

		updateShareMenuItem();

		return retVal;
	}

	/**
	 * Opens the detail view for the booth id carried by the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothIdEvent event) {
		showBoothDisplay(event.getBoothId());
	}

	/**
	 * Rebuilds the screen for a new intent in the running activity: the stack, the whole fragment
	 * back stack and every fragment with one of the five tags are cleared before the layout is set
	 * again.
	 */
	@Override
	protected final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		frameStack.clear();
		// Pops immediately, so the removal transaction below finds the fragment set that remains
		// after the pop.
		getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction clearFt = getSupportFragmentManager().beginTransaction();
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			String t = f.getTag();
			if (mapTag.equals(t) || listTag.equals(t) || hubTag.equals(t)
					|| displayTag.equals(t) || categoryListTag.equals(t)) {
				clearFt.remove(f);
			}
		}
		clearFt.commit();

		String openFrag = (intent.getStringExtra("OPENFRAGMENTEXTRA") != null) ? intent
				.getStringExtra("OPENFRAGMENTEXTRA") : "";

		setContentView(R.layout.exhibitor_map_holder);

		setupSecondaryMenu();

		String singleBooth = intent.getStringExtra("boothId");

		// In this branch the list opens even when the intent asks for the map, unlike onCreate.
		if (getConfigInfo().noExHub()) {
			Bundle singleExtras = new Bundle();
			singleExtras.putString("eventIdExtra",
					getConference().getEventId());

			BaseEventFragment singleFrag = FragmentFactory.create(
					FragmentType.EXHIBITOR_LIST, singleExtras);

			addFragment(singleFrag, R.id.exhibitor_list_frame);

			if (singleBooth != null) {
				showBoothDisplay(singleBooth);
			} else {
				pushFrame(listTag);
			}

		} else {

			boolean showEx = intent.getBooleanExtra("showEXExtra", false);
			boolean showMap = false;

			addTabFragments();

			showMap = (intent.getBooleanExtra("showMapExtra", false) || openFrag
					.equalsIgnoreCase(mapTag));

			if (singleBooth != null) {
				showBoothDisplay(singleBooth);
			} else {

				if (showMap) {
					findViewById(
							R.id.exhibitor_map_frame)
							.setVisibility(View.VISIBLE);
					frameStack.push(FragmentType.EXHIBITOR_MAP.getName());
				} else {
					findViewById(
							R.id.exhibitor_hub_frame).setVisibility(
							View.VISIBLE);
					frameStack.push(FragmentType.EXHIBITOR_HUB.getName());
				}
			}
		}
	}

	/**
	 * The share item is visible only while boothId is set. The booth is looked up by event id and
	 * booth id, then passed to the share flow as a BoothShareable.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.share) {
			AppUserRepository dm = new BoothDataManager(
					EventScribeApplication.getInstance());

			SessionState qp = new SessionState();
			qp.putLabel("appEventID", getConference().getEventId());
			qp.putLabel("boothID", boothId);

			@SuppressWarnings("unchecked")
			BoothData booth = (BoothData) dm.findFirst(qp);

			BoothShareable shareable = new BoothShareable(booth);

			Navigation.openShareable(this, shareable);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Saves the current top tag, which onCreate reads back as savedActiveFragTag.
	 */
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		outState.putString("savedActiveFragTag", frameStack.peek());
		super.onSaveInstanceState(outState);
	}

	/**
	 * Each recognised item name first posts its event (a staff filter or an ordering event) and
	 * then switches to the list or the hub, so listeners act before the screen changes. Selecting
	 * the staff filter also clears categoryArg.
	 */
	@Override
	public final void onMenuItemSelected(String actionBarItemName) {
		if (actionBarItemName.equals("58")) {
			categoryArg = "";
			EventBus.getDefault().post(new StaffFilterEvent());
			switchFrame(listTag, frameStack.peek(), false);
			// hub
		} else if (actionBarItemName.equals("60")) {
			switchFrame(hubTag, frameStack.peek(), false);
		} else if (actionBarItemName.equals("56")) {
			EventBus.getDefault().post(new ExhibitorOrderEvent());
			switchFrame(listTag, frameStack.peek(), false);
		} else if (actionBarItemName.equals("62")) {
			EventBus.getDefault().post(new BoothIndexOrderEvent());
			switchFrame(listTag, frameStack.peek(), false);
		}

		// Runs for every name, recognised or not, so the share item is always hidden after a menu
		// selection.
		boothId = null;
		updateShareMenuItem();
	}

	/**
	 * The map is shown and, because manualbackpress is true, one fragment back stack entry is
	 * popped as well.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothUpdatedEvent event) {
		switchFrame(mapTag, frameStack.peek(), true);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CategorySelectedEvent event) {
		categoryArg = event.getCategory();
		showCategoryList();
	}

	/**
	 * Clears the titles before switching to the map, then posts InvalidateEvent once the map frame
	 * is visible.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MapOpenedEvent event) {
		setActionBarTitle("");
		menuHelper.setTitle("");
		switchFrame(mapTag, frameStack.peek(), false);
		EventBus.getDefault().post(new InvalidateEvent());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CategorySelectedEvent2 event) {
		switchFrame(mapTag, frameStack.peek(), false);
	}

	/**
	 * The event's text is used as the booth id to display.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(TextEvent event) {
		showBoothDisplay(event.getText());
	}

	@Override
	public final void onResume() {
		super.onResume();
	}
}
