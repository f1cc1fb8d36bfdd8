/*
 * Builds the navigation drawer's rows as a flat list of NavItem objects and shows them in an
 * ExpandableListView. filterItems refills the shared menuItems list, which the group click
 * listener indexes by group position, so list order is row order. showItems wraps a list in a
 * NavListAdapter and wires the click listeners. filterItems depends on the config and labels that
 * onCreate loads. Touches on the holder, every options item and each tap on an openable row end in
 * closeDrawer, which pops the fragment's back stack entry.
 */
package app.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import androidx.fragment.app.FragmentManager;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import com.velnevio.mydefaultpname.actionbar.fragments.BaseListFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.config.ConfigDbAdapter;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeScreenGridStore;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;

import app.labels.LabelLookup;
import app.nav.LinkItem;
import app.nav.NavItem;
import app.nav.NavItemDefault;
import app.nav.NavItemFive;
import app.nav.NavItemSearch;
import app.nav.NavItemTypeFour;
import app.nav.NavItemTypeThree;
import app.nav.NavItemTypeTwo;
import app.nav.NavListAdapter;
import app.nav.NavMenu;
import app.nav.SupportItem;
import app.nav.AddToDoItem;
import app.nav.ToDosItem;
import app.nav.TutorialItem;
import app.session.AppUserRepository;
import app.session.SessionState;
import app.theme.ThemeUtils;
import app.util.AppHelper;
import bookmarks.AppDataStore;

import java.util.ArrayList;
import java.util.List;

public class NavigationFragment extends BaseListFragment {
	
	@Override
	protected final int getLayoutId() {
		return R.layout.navigation_frag;
	}

	@Override
	protected final void setupViews() { }

	@Override
	public final boolean hasSearchBox() {
		return false;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	private AppDataStore dataCache = null;
	/**
	 * Used in onCreate when the application's cached config is absent or belongs to another event.
	 */
	private ConfigDbAdapter configLoader = null;

	/**
	 * Set once in onCreate; later read for labels, event JSON, nav colour and menu rows.
	 */
	private ConfigInfo config = null;

	private MessageException labels = null;
	/**
	 * Package-visible so NavGroupClickListener can turn a group position into its item.
	 */
	ArrayList<NavItem> menuItems = new ArrayList<NavItem>();
	private NavListAdapter menuAdapter = null;


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setHasOptionsMenu(true);

		configLoader = new ConfigDbAdapter(getActivity().getApplicationContext());

		dataCache = new AppDataStore(getActivity().getApplicationContext());
		
		// Reuses the application-wide config only for this fragment's event. Example: if the app
		// holds event A's config but getEventId2() gives B, the first stored ConfigInfo with
		// appEventID B is loaded instead.
		if (EventScribeApplication.getConfigInfo() != null && EventScribeApplication.getConfigInfo().getAppEventID().equals(getEventId2())) {
			config = EventScribeApplication.getConfigInfo();
		} else {
			SessionState b = new SessionState();
			b.putLabel("appEventID", getEventId2());
			config = (ConfigInfo) configLoader.findFirst(b);
		}
		
		// Requires a config for the event, cached or stored; labels used by every row come from
		// it.
		labels = new MessageException(config.getLabels());
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		
		// any touch on the drawer holder is consumed and closes the drawer
		v.findViewById(R.id.nav_frag_holder).setOnTouchListener(new NavTouchListener(this));
		
		return v;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	/**
	 * A detached fragment no longer adds menu items, so the activity rebuilds its options menu;
	 * skipped when no activity remains.
	 */
	@Override
	public final void onDetach() {
		super.onDetach();
		if (getActivity() != null) {
			getActivity().invalidateOptionsMenu();
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	/**
	 * Ignores the query and rebuilds the whole drawer in display order: top header, default item,
	 * Your Event section or a single link, optional Event Guide, then Resources. Clearing first
	 * stops repeated calls from duplicating rows.
	 */
	@Override
	public final List filterItems(CharSequence query) {
		
		menuItems.clear();
		
		SessionState b = new SessionState();
		dataCache.findFirst(b);
		
		// menuLabels reads the conference's hamburger labels, while labels and getLabel read this
		// fragment's config labels.
		LabelLookup menuLabels = new MessageException(getConference().getConfig().getHamburgerLabels());
		
		EventJson eventJson = this.config.getEventJson();
		
		// Section headers are disabled plain NavItems, so the group click listener ignores taps on
		// them.
		NavItem topHeader = new NavItem(getLabel(42));
		topHeader.disable();
		menuItems.add(topHeader);
				
		menuItems.add(new NavItemDefault(labels.getLabel(37)));
		
		if (!eventJson.getHamburgerSettings().showYourEvent()) { // the Your Event section is not visible
			
			// With the section hidden, only this link remains, the same one the visible section
			// ends with.
			menuItems.add(new LinkItem(menuLabels.getLabel(2), getConference()));
			
		} else {
			NavItem yourEventHeader = new NavItem(getLabel(43));
			yourEventHeader.disable();
			menuItems.add(yourEventHeader);
			
			if (AppHelper.hasText(getConference().getConfig().getFaq())) {
				menuItems.add(new LinkItem(menuLabels.getLabel(4), getConference().getConfig().getFaq()));
			}

			if (getConference().getConfig().hasPresentations()) {
				menuItems.add(new NavItemTypeFour(labels.getLabel(38)));
			}
                        
                        // Both to-do rows are added together, only when the account's role is
                        // allowed by the event's boost settings.
                        BoostRoleChecker boostRoleChecker = new BoostRoleChecker(getAccountDetails().getRole(),getConference().getConfig().getEventJson().getBoostSettings());
                        if(boostRoleChecker.isAllowedRole()) {
                            menuItems.add(new ToDosItem(getContext().getString(R.string.to_dos)));
                            menuItems.add(new AddToDoItem(getContext().getString(R.string.add_to_do)));
                        }
			
			// Only show the app users section if the event has app users.
			if (getConference().getConfig().hasAppUsers()) {
				menuItems.add(new NavItemTypeTwo(labels.getLabel(39)));
			}
			
			// The account link and the last two entries are added whenever the section is visible;
			// only the label 1 entry needs app user access.
			menuItems.add(new LinkItem(getConference().getAccount(), menuLabels.getLabel(5)));
			
			// Only for accounts with app user access
			if (getConference().getAccount().hasAppUserAccess(getConference().getConfig().getAppUserAccessLevels())) {
				menuItems.add(new NavItemDefault(menuLabels.getLabel(1), 0));
			}
			menuItems.add(new NavItemDefault(menuLabels.getLabel(0), 1));
			menuItems.add(new LinkItem(menuLabels.getLabel(2), getConference()));
		}
		
		if (eventJson.getHamburgerSettings().showEventGuide()) {
			
			NavItem eventGuideHeader = new NavItem(getLabel(44));
			eventGuideHeader.disable();
			menuItems.add(eventGuideHeader);
			
			// Event Guide
			boolean showHomeScreen = false;
			
			// look for action 61 among the menu buttons, then for action 19 among the home screen widgets
			String m = getConference().getConfig().getMenusJson();
			// A null parse result or missing button list skips this search instead of failing.
			SecondaryMenuJson parsed = ThemeUtils.parseMenuJson(m);

			if (parsed != null && parsed.getHsMenuBtns() != null) {
				for (SecondaryMenuButton button : parsed.getHsMenuBtns()) {
					// The action is compared as text; the loop stops at the first match.
					if ("61".equals(""+button.getAction())) {
						showHomeScreen = true;
						break;
					}
				}
			}
			// The home screen store is queried only when no menu button matched; no grid for this
			// event leaves the flag false.
			if (!showHomeScreen) {
				Context ctxt = getActivity().getApplicationContext();
				AppUserRepository ds = new HomeScreenGridStore(ctxt);
				SessionState conditions = new SessionState();
				conditions.putLabel("appEventID", getConference().getEventId());
				HomeScreenGrid homeScreen = (HomeScreenGrid) ds.findFirst(conditions);


				if (homeScreen != null) {
					for (HomeScreenWidget widget: homeScreen.getWidgetsCollection()) {
						if (19 == widget.getAction()) {
							showHomeScreen = true;
							break;
						}
					}
				}

			}

			
			if (showHomeScreen) {
				// Example: no action 61 button but a widget with action 19 sets the flag, so this
				// row is added.
				menuItems.add(new NavItemFive(getLabel(40)));
			}
			
			menuItems.add(new NavItemTypeThree(labels.getLabel(41)));
			
			if (getConference().getConfig().hasPresentations()) {
				// Presentations use this fragment's config and pass 1; posters use the conference
				// config and pass 2.
				menuItems.add(new NavMenu(getContext(),getConference().getConfig().getLabelEducationSection(),config,1));
			}
			
			if (getConference().getConfig().hasPosters() && AppHelper.shouldShowPoster(getConference().getAccount().getAppEventID())) {
				menuItems.add(new NavMenu(getContext(),getLabel(12),getConference().getConfig(),2));
			}
			
			// Any one of the four flags adds the bios link; an event with posters but no speaker
			// bios still gets it.
			boolean showBios = getConference().getConfig().showSpeakerBios() || 
					getConference().getConfig().hasPosters() || 
					getConference().getConfig().hasAttendees() || 
					getConference().getConfig().hasAppUsers();
			
			if (showBios) {
				menuItems.add(new LinkItem(getLabel(0),config,getAccountDetails()));
			}
			
			if (getConference().getConfig().hasExhibitors()) {
				// Exhibitors become a search row when noExHub is true, otherwise a menu built from
				// config.
				if (getConference().getConfig().noExHub()) {
					menuItems.add(new NavItemSearch(getLabel(10)));
				} else {
					menuItems.add(new NavMenu(config,getLabel(10)));
				}
			}
			
		}
		
		
		// Add Resources
		NavItem resourcesHeader = new NavItem(getActivity().getString(R.string.resources).toUpperCase());
		// Resources is added whatever the hamburger settings, so it is always the last section.
		resourcesHeader.disable();
		menuItems.add(resourcesHeader);
		if (eventJson.hasTutorial()) {
			menuItems.add(new TutorialItem(eventJson.getTutorialSettings().getMenuLabel()));
		}
		// The support row gets the event ID and the account ID's bytes encoded as Base64.
		menuItems.add(new SupportItem(getActivity().getString(R.string.technical_support), getAppInfo().getEventID(), Base64.encodeToString(getAccountDetails().getAccountID().getBytes(), Base64.DEFAULT)));
		
		return menuItems;
	}

	private String getLabel(int tag) {
		return labels.getLabel(tag);
	}
	
	@Override
	public final String getTitle() {
		return FragmentType.NAVIGATION_FRAG.getName();
	}
	
	/**
	 * A new adapter is made on each call, and items must be an ArrayList for the cast. Group
	 * clicks are resolved against menuItems, so items must hold the same rows, as it does when it
	 * is the list filterItems returned.
	 */
	@Override
	public final void showItems(List items) {
		
		this.menuAdapter = new NavListAdapter(getActivity(), (ArrayList) items);
		
		ExpandableListView expView = (ExpandableListView) findView(android.R.id.list);
		expView.setAdapter(this.menuAdapter);
		
		// click option for expandable items
		expView.setOnChildClickListener(new NavChildClickListener(this));
		
		// do stuff when collapsed groups are clicked
        expView.setOnGroupClickListener(new NavGroupClickListener(this));
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		if (getActivity() != null) {
			if (menu != null) {
				// Clearing first keeps repeated calls from stacking items.
				menu.clear();
			}
			
			inflater.inflate(R.menu.navigation, menu);
			
			// hide the QR item and show the spacer when the poster QR scanner is off
			if (AppHelper.isEmptyOrZero(getConference().getConfig().getPosterQRscanner())) {
				menu.findItem(R.id.qr).setVisible(false);
				menu.findItem(R.id.qr_spacer).setVisible(true);
			}
			
			// Icons use the theme's button colour unless the config gives a nav foreground colour,
			// which Color.parseColor must accept.
			int nativeColor = getResources().getColor(R.color.ios_actionbar_button);
			
			if (config != null) {
				if (AppHelper.hasText(config.getNavFgColor())) {
					nativeColor = Color.parseColor(config.getNavFgColor());
				}
			}
			
			// Change the top icons based on nav color
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				
				Drawable icon = item.getIcon();
				if (icon != null) {
					// mutate() keeps the tint from reaching other users of the same drawable;
					// SRC_ATOP keeps the icon's shape and replaces its colour.
					icon.mutate().setColorFilter(nativeColor, PorterDuff.Mode.SRC_ATOP);
					item.setIcon(icon);
				}
			}
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();
		if (itemId == R.id.home) {
			Navigation.openHome(getActivity());
			closeDrawer();
			return true;
		} else if (itemId == R.id.settings) {
			Navigation.openSettings(getActivity(), 0);
			closeDrawer();
			return true;
		}

		// Other items still close the drawer but return false so other handlers may take them.
		closeDrawer();
		return false;
	}

	public final void closeDrawer() {
		// The menu closes by leaving the back stack it was added to; without an attached activity the call does nothing.
		if (getActivity() != null) {
			getActivity().getSupportFragmentManager().popBackStack(FragmentType.NAVIGATION_FRAG.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}
	
}
