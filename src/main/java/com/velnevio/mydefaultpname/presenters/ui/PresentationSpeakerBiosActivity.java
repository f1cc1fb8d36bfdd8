/*
 * Shows one page per presenter of the presentation named by the "presentationId" extra. onCreate
 * loads those presenters, closes with a toast when there are none, and fills a ViewPager through
 * PresenterPagerAdapter. With two or more presenters it adds a row of dot indicators. showPage
 * records the visible index, which drives the toolbar title ("n/total") and the selected dot. The
 * nested SpeakerBioFragment builds one presenter's page: a scrolling header with photo, details,
 * social badges, notes and HTML biography. Below it sits a list of presentations loaded by
 * SpeakerBiosLoadTask, with optional secondary and tertiary action menus. Its only handled menu
 * action saves the presenter as a contact.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import app.navigation.MessageException;
import app.navigation.Navigation;
import app.session.DatabaseHelper;
import app.util.AppHelper;
import app.image.ImageLoaderManager;
import app.image.ProgressImageListener;
import app.launcher.ActivityLauncher;
import app.menu.MenuState;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import image.display.ImageCacheRegistry;
import com.velnevio.mydefaultpname.menu.MenuSelectionListener;
import com.velnevio.mydefaultpname.menu.MenuViewBuilder;
import com.velnevio.mydefaultpname.posters.speakers.SpeakerRepository;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterShareable;
import com.velnevio.mydefaultpname.presenters.PresenterDataStore;
import com.velnevio.mydefaultpname.presenters.BoostRoleResolver;
import com.makeramen.roundedimageview.RoundedImageView;
import app.util.UiHelpers;

import app.view.ViewUtils;

import java.util.ArrayList;

/**
 * Activity used to display presenter bios in a paging view.
 * The presenters of the presentation passed in the "presentationId" intent extra
 * drive creation of the paging fragments.
 */
public class PresentationSpeakerBiosActivity extends BaseActivity {

	/**
	 * Static, so every instance shares it, and each onCreate replaces it.
	 */
	protected static PresentationLoader presentationData;

	private MessageException labels = null;

	private PresenterPagerAdapter pagerAdapter;
	private ViewPager pager;
	
	/**
	 * Pages in pager order; its size feeds the title and the dot count.
	 */
	SpeakerRepository presenters = null;
	
	/**
	 * Zero-based index of the visible page; restored from "savedItem" and shown one-based in the
	 * title.
	 */
	private int currentIndex = 0;

    /**
     * One ImageView per presenter, in page order; stays empty with a single presenter.
     */
    private ArrayList dotViews = new ArrayList();

    /**
     * Builds one dot per presenter in the layout's dot row and shows that row.
     */
    private void addDotIndicators(int presenterCount) {
        final LinearLayout dotLayout = (LinearLayout) findViewById(R.id.view_pager_dot_layout);
        dotLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < presenterCount; i++) {
            final ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.unselected_dot);
            // The dot dimension is rounded to whole pixels and used for both width and height.
            int dotSize = Math.round(getResources().getDimension(R.dimen.view_pager_dot));

            final LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Every dot but the last gets an 18 px right gap; three presenters give gaps after
            // dots 0 and 1 only.
            if (i != presenterCount - 1) {
                dotLayoutParams.rightMargin = 18;
            }

            dot.setLayoutParams(dotLayoutParams);
            dotViews.add(dot);
            dotLayout.addView(dot);
        }
        // The first dot starts selected.
        selectDot(0);
    }

    /**
     * Clears every dot, then marks idx; idx must be below dotViews.size() or get throws.
     */
    final void selectDot(int idx) {
        for (Object o : dotViews) {
            final ImageView dotView = (ImageView) o;
            dotView.setImageResource(R.drawable.unselected_dot);
        }
        ((ImageView) dotViews.get(idx)).setImageResource(R.drawable.selected_dot);
    }

    @Override
	protected final String getToolbarTitle() {
		// The zero-based index is shifted, so page 0 of 3 reads "1/3".
		return pageTitle(currentIndex + 1, presenters.size());
	}

	@Override
	protected final void setupViews() {
		BannerViewBinder bannerView = new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper());
		setBannerView(bannerView.resolveBanner("People"));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// With no saved value the pager starts at page 0.
			currentIndex = savedInstanceState.getInt("savedItem", 0);
		}
		// The loader is created before the base onCreate.
		presentationData = new PresentationLoader(getApplicationContext(), getConference());
		super.onCreate(savedInstanceState);
		labels = new MessageException(EventScribeApplication.getConfigInfo().getLabels());
		setContentView(R.layout.speaker_bios);

        try {
            final PresenterDataStore presenterDb =
                    new PresenterDataStore(
                            this.getApplicationContext(),
                            getConference()
                    );
            
            // Loads the presenters linked to the presentation id from the launch intent.
            presenters = presenterDb.getByPresentation(getIntent().getStringExtra("presentationId"));

            // finish() does not end this method, so the pager below is still built with the empty
            // list.
            if (presenters.size() == 0) {
                AppHelper.showToast(this, String.format("No %s available for this presentation.", labels.getLabel(1)));
                finish();
            }

            pagerAdapter = new PresenterPagerAdapter(getSupportFragmentManager(), presenters);
            pager = (ViewPager) findViewById(R.id.pager);
            pager.setAdapter(pagerAdapter);

            // A single page gets no indicator.
            if(presenters.size() > 1) {
                addDotIndicators(presenters.size());
            }

            // The listener gets this activity to report page changes.
            final SpeakerBiosPageListener pageListener = new SpeakerBiosPageListener(this);
            pager.addOnPageChangeListener(pageListener);
        } catch(Exception e) {
            // A setup failure is only printed; the activity stays open.
            e.printStackTrace();
        }
	}

	@Override
	protected final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the pager's own page, which onCreate restores into currentIndex.
		outState.putInt("savedItem", pager.getCurrentItem());
	}

	/** Marks the page shown: its index is kept for the title and its dot is selected. */
	final void showPage(int idx) {
		currentIndex = idx;
		// Without dots (one presenter) there is nothing to select.
		if (!dotViews.isEmpty()) {
			selectDot(idx);
		}
	}

	final String pageTitle(int oneBasedPos, int total) {
		// The String on the left turns the '/' char into text; pageTitle(2, 5) ends in "2/5".
		return labels.getLabel(1) + " " + labels.getLabel(24) + " "
                    + oneBasedPos + '/' + total;
	}

	/**
	 * One presenter's bio page. It needs a "presenter" Serializable argument and a
	 * PresentationSpeakerBiosActivity host.
	 */
	public static class SpeakerBioFragment extends ListFragment
	implements MenuSelectionListener {
		
		public static final int DEFAULT_INDEX = 0;

		/**
		 * Read from the "presenter" argument in onCreate.
		 */
		Presenter presenter = null;

		DatabaseHelper dbHelper = null;

		/**
		 * Reference to common application data cache.
		 */
		private ImageLoaderManager imageLoader = ImageCacheRegistry.getOrCreate(0);
		
		/**
		 * Taken from the host activity in onAttach; the cast fails under any other host.
		 */
		Conference conference = null;
		BoostRoleChecker accountPermissions = null;
		
		@Override
		public final void onAttach(Activity activity) {
			super.onAttach(activity);
			dbHelper = new DatabaseHelper(activity);

			conference = ((PresentationSpeakerBiosActivity) getActivity()).getConference();

			// Boost permissions follow the conference account's role, not the application-wide
			// account.
			accountPermissions = new BoostRoleChecker(
													conference.getAccount().getRole(),
													conference.getConfig().getEventJson().getBoostSettings());
		}
		
        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Deserialized from the arguments; onCreateView relies on it being non-null.
            presenter = (Presenter) getArguments().getSerializable("presenter");
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        	
            /*
             * The listHeader will be the top portion of the screen with all
			 * the ui elements and the list underneath will be the presentation
			 * agendas. Since the speaker is at the top with elements empty when
			 * missing, it scrolls when the list extends beyond the screen.
			 */
            View listHeader = inflater.inflate(R.layout.speaker_bio_list_header, null);

            // The photo view is either loaded or hidden below.
            RoundedImageView bioPic = (RoundedImageView)listHeader.findViewById(R.id.bio_pic);

            // Media files
            if (EventScribeApplication.getConfigInfo().showSpeakerPhotos() &&
                    AppHelper.hasText(presenter.getPresenterPhotoFileName())) {
                // The URL is the fixed upload base plus the file name; used only when speaker
                // photos are enabled and a file name exists.
                imageLoader.displayImageWithOptionsAndListener(bioPic, new ProgressImageListener(),
                        ActivityLauncher.createImageConfig(true, true),
                        "http://speaker-photos.example/uploads/photos/" +
                        presenter.getPresenterPhotoFileName());
            } else {
                bioPic.setVisibility(View.GONE);
            }

            // Text elements
            TextView presenterName = ((TextView) listHeader.findViewById(R.id.name));
            presenterName.setText(presenter.getPresenterFullName());

            // Handle setting vip color
            final boolean useVipColor = (presenter.isVip() && accountPermissions.isBoostSpeaker());
            if(useVipColor) {
                bioPic.setBorderColor(getResources().getColor(R.color.vip));
                presenterName.setTextColor(getResources().getColor(R.color.vip));
            }

            // setTextOrHide is given the position as both its check value and its text; an empty
            // value uses GONE.
            UiHelpers.setTextOrHide
                    ((TextView) listHeader.findViewById(R.id.position),
                            presenter.getPresenterPosition(),
                            presenter.getPresenterPosition(),
                            View.GONE);

            ((TextView) listHeader.findViewById(R.id.organization)).setText(presenter.getPresenterOrganization());

            UiHelpers.setTextOrHide
                    (
                            (TextView) listHeader.findViewById(R.id.city_state_tv),
                            presenter.getCityState(),
                            presenter.getCityState(),
                            View.GONE);

            // Only exact "United States" or "US" hide the country; the literal-first equals lets a
            // null country reach setTextOrHide.
            TextView country = (TextView) listHeader.findViewById(R.id.country_tv);
            // Hide country name if in the US
            if (("United States".equals(presenter.getCountry()))
                    || ("US".equals(presenter.getCountry()))) {
                country.setVisibility(View.GONE);
            } else {
                UiHelpers.setTextOrHide
                        (
                                country,
                                presenter.getCountry(),
                                presenter.getCountry(),
                                View.GONE);
            }

            // The handle is formatted through the twitter_handle string resource.
            UiHelpers.setTextOrGone(
                    ((TextView) listHeader.findViewById(R.id.twitter_handler_tv)),
                    presenter.getTwitterHandle(),
                    String.format(getString(R.string.twitter_handle),
                    presenter.getTwitterHandle()));

            // Social grid
            final TableLayout socialGrid = ((TableLayout) listHeader.findViewById(R.id.presenter_social_grid));
            // Badge columns per row, from a resource.
            final int numCols = getResources().getInteger(R.integer.presenter_social_badge_cols);

            final Presenter p = presenter;
            // Badges go in this fixed order, and only links with text get one; the ten checks
            // match the initial capacity.
            ArrayList<ImageView> socialIcons = new ArrayList<ImageView>(10);
            if (AppHelper.hasText(p.getLinkedInLink())) {
                socialIcons.add(socialBadge( R.drawable.social_badge_linkedin, p.getLinkedInLink()));
            }
            if (AppHelper.hasText(p.getSocialWebsite())) {
                socialIcons.add(socialBadge( R.drawable.social_badge_website, p.getSocialWebsite()));
            }
            if (AppHelper.hasText(p.getSocialWebsite2())) {
                socialIcons.add(socialBadge( R.drawable.social_badge_website, p.getSocialWebsite2()));
            }
            if (AppHelper.hasText(p.getBlog())) {
                socialIcons.add(socialBadge( R.drawable.social_badge_blog, p.getBlog()));
            }
            if (AppHelper.hasText(p.getTwitterLink())) {
                socialIcons.add(socialBadge( R.drawable.social_badge_twitter, p.getTwitterLink()));
            }
            if (AppHelper.hasText(p.getFacebookLink())) {
                socialIcons.add(socialBadge( R.drawable.social_badge_facebook, p.getFacebookLink()));
            }
            if (AppHelper.hasText(p.getInstagram())) {
                socialIcons.add(socialBadge( R.drawable.social_badge_instagram, p.getInstagram()));
            }
            if (AppHelper.hasText(p.getPinterest())) {
                socialIcons.add(socialBadge( R.drawable.social_badge_pinterest, p.getPinterest()));
            }
            if (AppHelper.hasText(p.getYoutube())) {
                socialIcons.add(socialBadge( R.drawable.social_badge_youtube, p.getYoutube()));
            }
            if (AppHelper.hasText(p.getGooglePlus())) {
                socialIcons.add(socialBadge( R.drawable.social_badge_google, p.getGooglePlus()));
            }

            TableRow row = new TableRow(getActivity());
            final TableRow.LayoutParams rowParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(rowParams);
            // Zero width with weight 1 splits each row evenly among its cells; every cell shares
            // these params.
            final TableRow.LayoutParams rowWeightParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
            rowWeightParams.setMargins(5, 5, 5, 5);
            // Fills a row, and once it holds numCols cells, adds it to the table and starts a new
            // one.
            for(int i = 0; i < socialIcons.size(); i++) {
                ImageView icon = socialIcons.get(i);
                icon.setLayoutParams(rowWeightParams);
                row.addView(icon);

                if ((row.getChildCount() == numCols)) {
                    // Create a new row to start columns anew
                    socialGrid.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                    row = new TableRow(getActivity());
                    row.setLayoutParams(rowParams);
                }
            }

            // Pad the last row so that the icons line up correctly based on the configured number of columns
            for(int i = 0; i < (row.getChildCount() % numCols); i++) {
                final View placeholder = new View(getActivity());
                placeholder.setLayoutParams(rowWeightParams);
                // A row with no children gets no placeholders but is still added below.
                row.addView(placeholder);
            }

            // Add final row to table
            socialGrid.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            final TextView vipNotes = ((TextView) listHeader.findViewById(R.id.vip_notes));
            // VIP notes are filled only for boost-speaker viewers when the presenter has notes.
            if(accountPermissions.isBoostSpeaker() && AppHelper.hasText(presenter.getVipNotes())) {
                vipNotes.setText(presenter.getVipNotes());
            } else {
            	ViewUtils.setVisibility(0, vipNotes);
            }

            final TextView ars = ((TextView) listHeader.findViewById(R.id.ars_notes));
            // The ARS view is left untouched only when the viewer is a boost speaker and the
            // presenter is flagged ARS.
            if (!accountPermissions.isBoostSpeaker() || !presenter.isArs()) {
            	ViewUtils.setVisibility(0, ars);
            }

            // Build the biography from its HTML
            final TextView bio = ((TextView) listHeader.findViewById(R.id.bio));
            // A null biography becomes an empty string before HTML parsing.
            bio.setText(Html.fromHtml(presenter.getPresenterBiography() != null ? presenter.getPresenterBiography() : ""));

            // Inflated against the container without attaching; the fragment returns it as its
            // view.
            final View list = inflater.inflate(R.layout.speaker_bio_frag, container, false);

            final ListView lv = (ListView) list.findViewById(android.R.id.list);
            // The header is not selectable and takes list position 0, which onListItemClick
            // offsets.
            lv.addHeaderView(listHeader, null, false);
            lv.setDivider(null);
            lv.setDividerHeight(0);

            final ConfigInfo configInfo =
                ((PresentationSpeakerBiosActivity) getActivity()).getConfigInfo();
            // The secondary menu needs presenter menu JSON and a home screen version above 1.
            final boolean hasActions =
                AppHelper.hasText(configInfo.getPresenterJson()) &&
                configInfo.getHomeScreenVersion() > 1;

            if (hasActions) {
            	Presenter menuPresenter = presenter;
                MenuState menuState = new MenuState(getActivity());
                menuState.setConference(conference);
                // Each menu action gets this presenter, a bookmark toggle for it, share data and
                // the account.
                menuState.setEventTask(new PresenterBookmarkToggle(menuPresenter));
                menuState.setMenuAction(this);
                menuState.setPresenter(menuPresenter);
                // The Facebook link serves as the share message id, and the LinkedIn link as the
                // share URL.
                menuState.setShareMessageId(menuPresenter.getFacebookLink());
                menuState.setTwitterUrl(menuPresenter.getTwitterLink());
                menuState.setShareable(new PresenterShareable(menuPresenter));
                menuState.setAccountDetails(conference.getAccount());
                menuState.setShareUrl(menuPresenter.getLinkedInLink());

                // Menu items
                ImageView bg =
                    (ImageView)list.findViewById(R.id.secondary_menu_background_iv);
                LinearLayout iconBar = (LinearLayout)list.findViewById(R.id.secondary_menu_icons);
                RelativeLayout relativeLayout = (RelativeLayout)list.findViewById(R.id.secondary_menu);

                MenuViewBuilder menuBuilder = new MenuViewBuilder();
                menuBuilder.setActivity(getActivity());
                menuBuilder.setImageLoader(imageLoader);
                menuBuilder.setConference(conference);
                // The check above uses the activity's config, but the menu is labelled from the
                // conference config.
                menuBuilder.setLabel(conference.getConfig().getPresenterJson());
                menuBuilder.setImageView(bg);
                menuBuilder.setRelativeLayout(relativeLayout);
                menuBuilder.setLinearLayout(iconBar);
                menuBuilder.setCallbackHandler(menuState);
                menuBuilder.createRenderer().render();
            }

			Presenter menuPresenter = presenter;
            // The tertiary menu config is resolved for the account's role against the boost
            // speaker roles.
            String menusConfig =
                new BoostRoleResolver(conference.getConfig())
                    .resolve(
                        conference.getAccount().getRole(),
                        conference.getConfig().getEventJson().getBoostSettings().getBoostSpeakerRoles());

            ImageView bg =
                    (ImageView)list.findViewById(R.id.tertiary_menu_background_iv);
            LinearLayout iconBar = (LinearLayout)list.findViewById(R.id.tertiary_menu_icons);
            RelativeLayout relativeLayout = (RelativeLayout)list.findViewById(R.id.tertiary_menu);

            // The tertiary menu is rendered only when the resolved config has text.
            if (AppHelper.hasText(menusConfig)) {
                MenuState menuState = new MenuState(getActivity());
                menuState.setConference(conference);
                menuState.setEventTask(new PresenterBookmarkToggle(menuPresenter));
                menuState.setMenuAction(this);
                menuState.setPresenter(menuPresenter);
                menuState.setShareMessageId(menuPresenter.getFacebookLink());
                menuState.setTwitterUrl(menuPresenter.getTwitterLink());
                menuState.setShareable(new PresenterShareable(menuPresenter));
                menuState.setAccountDetails(conference.getAccount());
                menuState.setShareUrl(menuPresenter.getLinkedInLink());

                // Menu items

                MenuViewBuilder menuBuilder = new MenuViewBuilder();
                menuBuilder.setActivity(getActivity());
                menuBuilder.setImageLoader(imageLoader);
                menuBuilder.setConference(conference);
                menuBuilder.setLabel(menusConfig);
                menuBuilder.setImageView(bg);
                menuBuilder.setRelativeLayout(relativeLayout);
                menuBuilder.setLinearLayout(iconBar);
                menuBuilder.setCallbackHandler(menuState);
                menuBuilder.createRenderer().render();

                Resources r = getResources();
                int buttonSpaceHeight =
                    r.getDimensionPixelSize(R.dimen.json_secondary_menu_height);
                // Bottom padding is twice the secondary menu height; a 56 px height gives 112 px.
                lv.setPadding(0, 0, 0, 2 * buttonSpaceHeight);
            } else {
            	ViewUtils.setVisibility(0, relativeLayout);
            }

			return list;
        }
        
        /**
         * Builds one clickable badge that keeps its aspect ratio and opens link through
         * SpeakerLinkClickListener.
         */
        private ImageView socialBadge(int resId, String link) {
            ImageView badge = new ImageView(getActivity());
            badge.setAdjustViewBounds(true);
            badge.setImageDrawable(getResources().getDrawable(resId));
            badge.setOnClickListener(new SpeakerLinkClickListener(this, link));
            return badge;
        }

        @Override
        public final void onListItemClick(final ListView l, View v, int position, long id) {
        	Context context = l.getContext();
        	// Position 0 is the header, so position n maps to adapter item n - 1, which must be a
        	// Presentation.
        	String presentationId = ((Presentation) getListAdapter().getItem(position - 1)).getId();
        	Navigation.openPresentation(context, presentationId);
        }
        
        @Override
        public final void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The presentation list is loaded once the host activity exists.
            SpeakerBiosLoadTask loadTask = new SpeakerBiosLoadTask(this);
            loadTask.execute();
        }

        @Override
        public final void onDetach() {
            super.onDetach();
        }

		@Override
		public final void onMenuItemSelected(String code) {
            // Only code "39" (save contact) is handled; other codes do nothing.
            if (code.equals("39")) {
                // Save the contact info
                if (presenter.hasBeenAddedToContacts()) {
                    Toast.makeText(getActivity(), "Contact has already been added.", Toast.LENGTH_SHORT).show();
                } else if (true == AppHelper
                        .saveContact(
                        presenter,
                        conference.getAccount().getRole(),
                        conference.getConfig().getEventJson().getBoostSettings().getBoostSpeakerPhoneRoles())) {
                    Toast.makeText(getActivity(), "Contact Added", Toast.LENGTH_SHORT).show();
					// The added flag is set and saved through a store built with a null
					// conference.
					presenter.setAddedToContacts("1");
                    PresenterDataStore pDb = new PresenterDataStore(getActivity().getApplicationContext(), null);
                    pDb.savePresenter(presenter);
                } else {
                    // A failed save shows a long toast and leaves the flag unchanged.
                    Toast.makeText(getActivity(), "Contact could not be added.", Toast.LENGTH_LONG).show();
                }
            }

			
		}

        @Override
        public final void onDestroy() {
            super.onDestroy();
        }
        
    }
}
