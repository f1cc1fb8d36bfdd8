/*
 * Shows one presenter's profile as a list header above that presenter's presentations, with up to
 * two icon menus at the bottom. onCreate loads the presenter named by the intent's "presenterID"
 * extra and fills the header fields from it. Each header field is gated by config, by the
 * presenter's data and by the boost permissions of the signed-in role; the menus are built after
 * that. filterItems fetches the presenter's presentations into the sessions field, and showResults
 * wraps that field in the list adapter. Because the header is the list's first row, onItemClick
 * shifts positions by one. Menu item "39" saves the presenter as a device contact and records this
 * in the presenter store.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import app.util.SharedHelpers;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import com.velnevio.mydefaultpname.badges.BadgeBuilder;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.menu.MenuSelectionListener;
import com.velnevio.mydefaultpname.menu.MenuViewBuilder;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.presentations.PresentationNumberFormat;
import com.velnevio.mydefaultpname.presenters.BoostRoleResolver;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterDataStore;
import com.velnevio.mydefaultpname.presenters.PresenterShareable;
import com.velnevio.mydefaultpname.sessions.NumberTitleFormatter;
import com.makeramen.roundedimageview.RoundedImageView;

import app.dravoria.ActionBarFactory;
import slides.ui.PresentationListAdapter;
import app.image.ProgressImageListener;
import image.display.ImageConfig;
import app.launcher.ActivityLauncher;
import app.menu.MenuState;
import app.navigation.MessageException;
import app.navigation.Navigation;
import app.util.AppHelper;
import app.view.ViewUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class PresenterDetailsActivity extends 
BaseSearchActivity implements MenuSelectionListener {
	
	/**
	 * Filled by filterItems and read by showResults; stays null until the first filter run.
	 */
	private PresentationList sessions = null;
	/**
	 * Kept so onItemClick can map a clicked row back to its Presentation.
	 */
	private PresentationListAdapter sessionsArrayAdapter = null;
	/**
	 * Used by filterItems for the query and handed to the list adapter in showResults.
	 */
	private PresentationLoader sessionDb = null;
	
	/**
	 * Used both to load the presenter here and to save the contacts flag in onMenuItemSelected.
	 */
	private PresenterDataStore presenterDb = null;
	Presenter presenter = null;
	
	/**
	 * Stays null when there is no config info; setupViews then leaves the title empty.
	 */
	private MessageException labels = null;
	
	/**
	 * Its boost speaker and boost app user checks gate the VIP colouring, notes and ARS parts of
	 * the header.
	 */
	private BoostRoleChecker boostPermissions = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getConfigInfo() != null) {
			labels = new MessageException(getConfigInfo().getLabels());
		}

		sessionDb = new PresentationLoader(getApplicationContext(), getConference());
		
		presenterDb = new PresenterDataStore(getApplicationContext(), getConference());
		// The header code below dereferences the presenter without a check, so the launching
		// screen must pass an ID the store can resolve.
		presenter = presenterDb.getPresenterById(getIntent().getStringExtra("presenterID"));
		
		boostPermissions = new BoostRoleChecker(
				EventScribeApplication.getAccountDetails().getRole(),
				getConfigInfo().getEventJson().getBoostSettings());
		
		// Create header items
		View header = getLayoutInflater().inflate(R.layout.speaker_bio_list_header, null);

		// Pic
		RoundedImageView profilePhoto = (RoundedImageView) header.findViewById(R.id.bio_pic);
		// The photo loads only when the config allows speaker photos and the presenter has a photo
		// file name; otherwise the image view is removed from the layout.
		if (EventScribeApplication.getConfigInfo().showSpeakerPhotos() && AppHelper.hasText(presenter.getPresenterPhotoFileName())) {
			ImageConfig mediaStyle = ActivityLauncher.createImageConfig(true, true);
			
			String photoUrl = "http://www.speakerphotos.example/Uploads/photos/"
					+ presenter.getPresenterPhotoFileName();
			analytics.displayImageWithOptionsAndListener(profilePhoto,
					new ProgressImageListener(), 
					mediaStyle, photoUrl);
	
			// A VIP border needs both a VIP presenter and a role with boost speaker permission.
			boolean boostSpeaker = presenter.isVip() && boostPermissions.isBoostSpeaker();
			if (boostSpeaker) {
				int color = getResources().getColor(R.color.vip);
				profilePhoto.setBorderColor(color);
			}
		} else {
			profilePhoto.setVisibility(View.GONE);
		}
	
		// Name
		TextView nameTextView = (TextView) header.findViewById(R.id.name);
		// Worked out again here because the name is coloured even when the photo branch was
		// skipped.
		boolean boostSpeaker = presenter.isVip() && boostPermissions.isBoostSpeaker();
		if (boostSpeaker) {
			nameTextView.setTextColor(getResources().getColor(R.color.vip));
		}
		
		// These notes show only to boost app users, and only when the presenter has notes.
		if (boostPermissions.isBoostAppUser() && AppHelper.hasText(presenter.getNotes())) {
			((TextView) header.findViewById(R.id.boostSpeakerNotes)).setText(presenter.getNotes());
			header.findViewById(R.id.boostSpeakerNotes).setVisibility(View.VISIBLE);
		} else {
			header.findViewById(R.id.boostSpeakerNotes).setVisibility(View.GONE);
		}
		
		// Name and pronouns are joined into one text, using the name view's current text size.
		CharSequence name = AppHelper.buildNameWithPronouns(
			presenter.getPresenterFullName(), presenter.getPronouns(), nameTextView.getTextSize());
		nameTextView.setText(name);
		
		// Position
		TextView positionTextView = (TextView) header.findViewById(R.id.position);
		String position = presenter.getPresenterPosition();
		app.util.UiHelpers.setTextOrGone(positionTextView, position, position);

		// Organization
		TextView organizationTextView = (TextView) header.findViewById(R.id.organization);
		String organization = presenter.getPresenterOrganization();
		app.util.UiHelpers.setTextOrGone(organizationTextView, organization, organization);

		// City / State
		TextView cityStateTextView = (TextView) header.findViewById(R.id.city_state_tv);
		String cityState = presenter.getCityState();
		app.util.UiHelpers.setTextOrGone(cityStateTextView, cityState, cityState);

		// Country
		TextView countryTextView = (TextView) header.findViewById(R.id.country_tv);
		// Both checks are exact, case-sensitive matches, so a value such as "usa" goes to the
		// first branch; a null country fails both equals calls and also takes it.
		if (!"United States".equals(presenter.getCountry()) && !"US".equals(presenter.getCountry())) {
			String country = presenter.getCountry();
			app.util.UiHelpers.setTextOrGone(countryTextView, country, country);
		} else {
			ViewUtils.setVisibility(View.VISIBLE, countryTextView);
		}

		// Twitter Handle
		TextView twitterHandleTextView = (TextView) header.findViewById(R.id.twitter_handler_tv);
		// The raw handle is passed as the value to test and the formatted string as the text to
		// show.
		String twitterHandle = String.format(getString(R.string.twitter_handle),
				presenter.getTwitterHandle());
		app.util.UiHelpers.setTextOrGone(twitterHandleTextView, presenter.getTwitterHandle(), twitterHandle);

		// Social Media badges
		TableLayout socialTableLayout = (TableLayout) header.findViewById(R.id.presenter_social_grid);
		// The column count comes from a resource integer, so it can differ between device
		// configurations.
		final int colsInPortrait = getResources().getInteger(R.integer.presenter_social_badge_cols);
		BadgeBuilder badgeBuilder = new BadgeBuilder(this);
		badgeBuilder.setLinkedIn(presenter.getLinkedInLink());
		badgeBuilder.setWebsite(presenter.getSocialWebsite());
		badgeBuilder.setAltWebsite(presenter.getSocialWebsite2());
		badgeBuilder.setBlog(presenter.getBlog());
		badgeBuilder.setTwitter(presenter.getTwitterLink());
		badgeBuilder.setFacebook(presenter.getFacebookLink());
		badgeBuilder.setInstagram(presenter.getInstagram());
		badgeBuilder.setPinterest(presenter.getPinterest());
		badgeBuilder.setYoutube(presenter.getYoutube());
		badgeBuilder.setGooglePlus(presenter.getGooglePlus());
		// Every link is set on the builder before build(), which then lays the badges into the
		// table with that column count.
		badgeBuilder.build().populateTable(socialTableLayout, colsInPortrait);

		//Vip Notes
		TextView vipNotes = (TextView) header.findViewById(R.id.vip_notes);
		// VIP notes need boost speaker permission and non-empty notes.
		if (boostPermissions.isBoostSpeaker() && AppHelper.hasText(presenter.getVipNotes())) {
			vipNotes.setText(presenter.getVipNotes());
		} else {
			ViewUtils.setVisibility(View.VISIBLE, vipNotes);
		}
		
		//ARS Notes
		TextView arsTextView = (TextView) header.findViewById(R.id.ars_notes);
		if (!boostPermissions.isBoostSpeaker() || !presenter.isArs()) {
			ViewUtils.setVisibility(View.VISIBLE, arsTextView);
		}
		
		// Bio
		TextView bioTextView = (TextView) header.findViewById(R.id.bio);
		// A null biography becomes an empty string before Html.fromHtml, and markup in the
		// biography is rendered as styled text.
		bioTextView.setText(Html.fromHtml(presenter.getPresenterBiography() != null ? presenter.getPresenterBiography() : ""));

		// The header is added as non-selectable and takes list position 0, which is why
		// onItemClick subtracts one.
		getListView().addHeaderView(header, null, false);
		getListView().setDivider(null);
		getListView().setDividerHeight(0);
		
		// Add the secondary menu (if needed)
		if (AppHelper.hasText(getConfigInfo().getPresenterJson()))
			setupSecondaryMenu();
		setupTertiaryMenu();
	}

	/**
	 * Renders the menu described by the config's presenter JSON into the secondary_menu views. The
	 * callback state gets the conference, this activity, the presenter, a share object and the
	 * account details for the menu items to use when tapped. setupTertiaryMenu fills an identical
	 * callback state, so a change to one belongs in the other.
	 */
	private void setupSecondaryMenu() {
		MenuState callbacks = new MenuState(this);
		callbacks.setConference(getConference());
		
		callbacks.setEventTask(new BookmarkToggleListener(this));
		
		callbacks.setActivity(this);
		callbacks.setPresenter(presenter);
		callbacks.setShareMessageId(presenter.getFacebookLink());
		callbacks.setShareUrl(presenter.getTwitterLink());
		callbacks.setShareable(new PresenterShareable(presenter));
		callbacks.setAccountDetails(EventScribeApplication.getAccountDetails());
		callbacks.setShareMessage(presenter.getLinkedInLink());
		
		ImageView menuBackground = (ImageView)findViewById(R.id.secondary_menu_background_iv);
		LinearLayout menuIconLayout = (LinearLayout)findViewById(R.id.secondary_menu_icons);
		RelativeLayout menuTextLayout = (RelativeLayout)findViewById(R.id.secondary_menu);

		MenuViewBuilder menuBuilder = new MenuViewBuilder();
		menuBuilder.setActivity(this);
		menuBuilder.setImageLoader(analytics);
		menuBuilder.setConference(getConference());
		menuBuilder.setLabel(getConference().getConfig().getPresenterJson());
		menuBuilder.setImageView(menuBackground);
		menuBuilder.setRelativeLayout(menuTextLayout);
		menuBuilder.setLinearLayout(menuIconLayout);
		menuBuilder.setCallbackHandler(callbacks);
		// Every setter runs before createRenderer, which draws the menu from the JSON label into
		// the three views.
		menuBuilder.createRenderer().render();
	}

	/**
	 * Resolves a menu JSON for the signed-in role against the event's boost speaker roles, then
	 * renders it in the same way as setupSecondaryMenu, but into the tertiary_menu views. If the
	 * resolver returns no text, no menu is built.
	 */
	private void setupTertiaryMenu() {
		BoostRoleResolver roleResolver = new BoostRoleResolver(getConfigInfo());
		String role = EventScribeApplication.getAccountDetails().getRole();
		List<String> boostSpeakerRoles = getConfigInfo().getEventJson().getBoostSettings().getBoostSpeakerRoles();
		String menuJson = roleResolver.resolve(role, boostSpeakerRoles);

		// Background
		ImageView menuBackground = (ImageView) findViewById(R.id.tertiary_menu_background_iv);

		// Options Icons
		LinearLayout menuIconLayout = (LinearLayout) findViewById(R.id.tertiary_menu_icons);

		// Options Text
		RelativeLayout menuTextLayout = (RelativeLayout) findViewById(R.id.tertiary_menu);

		if (AppHelper.hasText(menuJson)) {
			MenuState callbacks = new MenuState(this);
			callbacks.setConference(getConference());
			
			callbacks.setEventTask(new BookmarkToggleListener(this));
			
			callbacks.setActivity(this);
			callbacks.setPresenter(presenter);
			callbacks.setShareMessageId(presenter.getFacebookLink());
			callbacks.setShareUrl(presenter.getTwitterLink());
			callbacks.setShareable(new PresenterShareable(presenter));
			callbacks.setAccountDetails(EventScribeApplication.getAccountDetails());
			callbacks.setShareMessage(presenter.getLinkedInLink());

			MenuViewBuilder menuBuilder = new MenuViewBuilder();
			menuBuilder.setActivity(this);
			menuBuilder.setImageLoader(analytics);
			menuBuilder.setConference(getConference());
			menuBuilder.setLabel(menuJson);
			menuBuilder.setImageView(menuBackground);
			menuBuilder.setRelativeLayout(menuTextLayout);
			menuBuilder.setLinearLayout(menuIconLayout);
			menuBuilder.setCallbackHandler(callbacks);
			menuBuilder.createRenderer().render();

			// Reserves space at the bottom of the list equal to two menu heights; this happens
			// only when the tertiary menu renders.
			findViewById(android.R.id.list).setPadding(0, 0, 0,
					getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_height) * 2);
		} else {
			ViewUtils.setVisibility(View.VISIBLE, menuTextLayout);
		}
	}

	@Override
	public void showResults(List l) {
		setListAdapter(sessionsArrayAdapter = new PresentationListAdapter(
				this, R.layout.speakers_presentation_list, sessions, 
				sessionDb, analytics,
				true, true, true, true,
				new PresentationNumberFormat(
						getConfigInfo().getPresNumberFormat(),
						getConfigInfo().hasPresentationNumbers()), 
				getConference(),
				ActivityLauncher.createImageConfig(true, true),
				new NumberTitleFormatter(getConfigInfo().getSessionNumberFormat())
				)
		);
	}

	@Override
	protected void setupViews() {
		// The title is label 1 and label 24 joined by a space, or empty when labels could not be
		// built.
		menuHelper = ActionBarFactory.create(15, getConference());
		menuHelper.setTitle(labels != null ? labels.getLabel(1) + " "
				+ labels.getLabel(24) : "");

		BannerViewBinder bannerViewBinder = new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper());
		setBannerView(bannerViewBinder.resolveBanner("People"));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Position 0 is the header view, so the adapter index is position - 1: tapping the first
		// presentation gives position 1 and item 0.
		Navigation.openPresentation(
				this, ((Presentation) sessionsArrayAdapter.getItem(position - 1)).getId());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the share item is handled here; every other item goes to the base class.
		switch (item.getItemId()) {
			case R.id.share:
				Navigation.openShareable(this, new PresenterShareable(presenter));
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onMenuItemSelected(String menuId) {
		Toast toast = null;
		// Only menu id "39" is acted on; any other id leaves toast null, so nothing is shown.
		if (menuId.equals("39")) {
			// A presenter already marked as added is not saved again.
			if (presenter.hasBeenAddedToContacts()) {
				toast = Toast.makeText(this, "Contact has already been added.",
						Toast.LENGTH_SHORT);
			} else {
				// The save gets the account role and the event's boost speaker phone roles along
				// with the presenter, and returns whether it succeeded.
				boolean saveContact = 
						AppHelper.saveContact(presenter, getConference().getAccount().getRole(), 
								getConference().getConfig().getEventJson().getBoostSettings().getBoostSpeakerPhoneRoles());
				if (saveContact) {
					toast = Toast.makeText(this, "Contact Added",
							Toast.LENGTH_SHORT);
					// The flag is set to "1" and written back through the store only on success,
					// so a failed save can be tried again.
					presenter.setAddedToContacts("1");
					presenterDb.savePresenter(presenter);
				} else {
					toast = Toast.makeText(this, "Contact could not be added.",
							Toast.LENGTH_LONG);
				}
			}
		}
		
		if (toast != null)
			toast.show();
	}
	
	@Override
	protected int getSearchLayoutResId() {
		return R.layout.presenter_view;
	}

	@Override
	public List filterItems(CharSequence query) {

		// Build where statement
		try {
			// Loads the presenter's presentations that match the query, ordered by start time and
			// then by title ignoring case. It then drops the presentations that the config and
			// account mark as private.
			sessions = sessionDb.getForPresenter(presenter.getId(), query, new HashMap<>(), "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE", false);			
			sessions = new PresentationList(SharedHelpers.removePrivatePresentations(sessions.getItems(), getConfigInfo(), EventScribeApplication.getAccountDetails()),
					getConference());

		} catch (SQLException e) {
			// On a database error the UI is refreshed and the method returns whatever sessions
			// held before, which is null on the first call.
			refreshOnUi();
		}
		return sessions;
	}

	/**
	 * This screen turns off the session info bar, the search and the bookmark filter of the search
	 * base.
	 */
	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}


	@Override
	public boolean hasSearch() {
		return false;
	}

	@Override
	public boolean hasBookmarkFilter() {
		return false;
	}

}
