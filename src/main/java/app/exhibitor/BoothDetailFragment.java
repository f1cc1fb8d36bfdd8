package app.exhibitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.Gson;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.BaseEventFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.ActionClickListener;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.badges.Badges;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.booths.BoothShareable;
import com.velnevio.mydefaultpname.booths.staff.BoothStaff;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.menu.MenuViewBuilder;

import app.intent.IntentFactory;
import app.menu.MenuState;
import app.session.SessionState;
import app.util.AppHelper;

import java.util.Collections;
import java.util.List;

/**
 * Shows one booth: the company logo, name and booth number, its badges, links and description,
 * the booth staff, and the booth's secondary menu (bookmark, visited, map and the other configured
 * buttons). The booth id comes in the "boothIdExtra" argument.
 */
public class BoothDetailFragment extends BaseEventFragment {

    public static final int DEFAULT_MODE = 0;

    BoothData booth = null;
    BoothDataManager boothDao = null;

    private final BoothActionsListener boothActions = new BoothActionsListener(this);
    /**
     * Screens opened from here report back through the booth actions, which reload the booth.
     */
    final ActivityResultLauncher<Intent> boothLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), boothActions);

    private ImageView logo = null;
    private TextView companyName = null;
    private TextView boothNumber = null;
    private TextView companyScrollableData = null;
    private HorizontalScrollView badgeScrollView = null;
    private LinearLayout badgeLayout = null;
    private View websiteLink = null;
    private View boothFileLink = null;
    private View facebookLink = null;
    private View twitterLink = null;
    private View linkedInLink = null;
    private View instagramLink = null;
    private TextView staffHeading = null;
    private LinearLayout staffLayout = null;
    private RelativeLayout boothMenu = null;
    private LinearLayout boothMenuIcons = null;
    private ImageView boothMenuBackground = null;

    public BoothDetailFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boothDao = new BoothDataManager(EventScribeApplication.getInstance());
        booth = loadBooth(getArguments().getString("boothIdExtra"));
    }

    /**
     * The booth of this event with the given id, read fresh from storage; null when there is none.
     */
    final BoothData loadBooth(String boothId) {
        SessionState state = new SessionState();
        state.putLabel("appEventID", getConference().getEventId());
        state.putLabel("boothID", boothId);
        return boothDao.findFirst(state);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        refreshViews();
        return view;
    }

    @Override
    protected final void setupViews() {
        BannerViewBinder bc = new BannerViewBinder(getAppInfo(), getBannerView(), imageLoader,
                ((BaseActivity) getActivity()).getTileHelper());
        setBannerController(bc.resolveBanner("Expo"));

        logo = (ImageView) findView(R.id.logo);
        companyName = (TextView) findView(R.id.company_name);
        boothNumber = (TextView) findView(R.id.booth_number);
        companyScrollableData = (TextView) findView(R.id.company_scrollable_data);
        badgeScrollView = (HorizontalScrollView) findView(R.id.badgeScrollView);
        badgeLayout = (LinearLayout) findView(R.id.badge_layout);
        websiteLink = findView(R.id.website_link);
        boothFileLink = findView(R.id.booth_file_link);
        facebookLink = findView(R.id.facebook_link);
        twitterLink = findView(R.id.twitter_link);
        linkedInLink = findView(R.id.linked_in_link);
        instagramLink = findView(R.id.instagram_link);
        staffHeading = (TextView) findView(R.id.staff_heading);
        staffLayout = (LinearLayout) findView(R.id.staffLayout);
        boothMenu = (RelativeLayout) findView(R.id.booth_menu);
        boothMenuIcons = (LinearLayout) findView(R.id.booth_menu_icons);
        boothMenuBackground = (ImageView) findView(R.id.booth_menu_background);

        websiteLink.setOnClickListener(new WebsiteClickListener(this));
        boothFileLink.setOnClickListener(new BoothFileClickListener(this));
        facebookLink.setOnClickListener(new FacebookClickListener(this));
        twitterLink.setOnClickListener(new TwitterClickListener(this));
        linkedInLink.setOnClickListener(new LinkedInClickListener(this));
        instagramLink.setOnClickListener(new InstagramClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A booth reloaded while another screen was on top is drawn once this one is back.
        if (rootView != null) {
            rootView.post(new MapRefreshRunnable(this));
        }
    }

    /**
     * Draws the current booth into the views and rebuilds its secondary menu.
     */
    final void refreshViews() {
        if (booth == null) {
            return;
        }
        companyName.setText(booth.getCompanyDisplayName(false));

        if (AppHelper.hasText(booth.getCompanyBoothNumber())) {
            boothNumber.setText(getString(R.string.booth_number_label, booth.getCompanyBoothNumber()));
            boothNumber.setVisibility(View.VISIBLE);
        } else {
            boothNumber.setVisibility(View.GONE);
        }

        if (booth.hasLogo()) {
            logo.setVisibility(View.VISIBLE);
            imageLoader.displayImage(logo, booth.getBitmapURL());
        } else {
            logo.setVisibility(View.GONE);
        }

        // The long description is shown when there is one, else the short one.
        if (AppHelper.hasText(booth.getCompanyDescriptionLong())) {
            companyScrollableData.setText(booth.getCompanyDescriptionLong());
        } else {
            companyScrollableData.setText(booth.getCompanyDescriptionShort());
        }

        showIfText(websiteLink, booth.getCompanyWebsite());
        showIfText(boothFileLink, booth.getBoothFile());
        showIfText(facebookLink, booth.getCompanyFacebook());
        showIfText(twitterLink, booth.getCompanyTwitter());
        showIfText(linkedInLink, booth.getCompanyLinkedIn());
        showIfText(instagramLink, booth.getCompanyInstagram());

        showBadges();
        showStaffList();
        showBoothMenu();
    }

    private static void showIfText(View view, String value) {
        view.setVisibility(AppHelper.hasText(value) ? View.VISIBLE : View.GONE);
    }

    /**
     * One icon per badge, in badge order; a tap opens the badge's link or shows its name.
     */
    private void showBadges() {
        badgeLayout.removeAllViews();

        List<Badge> badges = null;
        if (AppHelper.hasText(booth.getBadges())) {
            badges = new Gson().fromJson(booth.getBadges(), Badges.class).getBadges();
        }
        if (badges == null || badges.isEmpty()) {
            badgeScrollView.setVisibility(View.GONE);
            return;
        }
        Collections.sort(badges);

        int size = getResources().getDimensionPixelSize(R.dimen.booth_badge_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.booth_badge_margin);
        for (Badge badge : badges) {
            ImageView badgeView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            badgeView.setLayoutParams(params);
            badgeView.setContentDescription(badge.getBadgeName());
            if (badge.getBadgeIconUrl() != null) {
                imageLoader.displayImage(badgeView, badge.getBadgeIconAbsoluteUrl());
            }
            badgeView.setOnClickListener(new BadgeClickListener(this, badge));
            badgeLayout.addView(badgeView);
        }
        badgeScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * One row per staff member: name with pronouns, position and organization; a tap opens the
     * staff member's screen.
     */
    private void showStaffList() {
        staffLayout.removeAllViews();

        BoothStaff staff = null;
        if (AppHelper.hasText(booth.getBoothStaff())) {
            staff = new Gson().fromJson(booth.getBoothStaff(), BoothStaff.class);
        }
        if (staff == null || staff.isEmpty()) {
            staffHeading.setVisibility(View.GONE);
            staffLayout.setVisibility(View.GONE);
            return;
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        for (BoothStaffItem item : staff) {
            View row = inflater.inflate(R.layout.booth_staff_row, staffLayout, false);

            TextView name = (TextView) row.findViewById(R.id.staff_name);
            name.setText(AppHelper.buildNameWithPronouns(item.getFirstName() + " " + item.getLastName(),
                    item.getSuffix(), name.getTextSize()));

            TextView position = (TextView) row.findViewById(R.id.staff_position);
            position.setText(item.getPosition());
            showIfText(position, item.getPosition());

            TextView organization = (TextView) row.findViewById(R.id.staff_organization);
            organization.setText(item.getOrganization());
            showIfText(organization, item.getOrganization());

            row.setOnClickListener(new ActionClickListener(3, this, item));
            staffLayout.addView(row);
        }
        staffHeading.setVisibility(View.VISIBLE);
        staffLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The booth buttons configured for the event, acting on this booth through the booth actions.
     */
    private void showBoothMenu() {
        boothMenuIcons.removeAllViews();

        MenuState menuState = new MenuState(getActivity());
        menuState.setBooth(booth);
        menuState.setConference(getConference());
        menuState.setMenuSetting(boothActions);
        menuState.setEventTask(boothActions);
        menuState.setMenuConfig(boothActions);
        menuState.setShareable(new BoothShareable(booth));
        menuState.setAccountDetails(EventScribeApplication.getAccountDetails());
        menuState.setTile(((BaseActivity) getActivity()).getTileHelper());

        MenuViewBuilder menuBuilder = new MenuViewBuilder();
        menuBuilder.setActivity(getActivity());
        menuBuilder.setImageLoader(imageLoader);
        menuBuilder.setConference(getConference());
        menuBuilder.setLabel(getConference().getConfig().getBoothJson());
        menuBuilder.setImageView(boothMenuBackground);
        menuBuilder.setRelativeLayout(boothMenu);
        menuBuilder.setLinearLayout(boothMenuIcons);
        menuBuilder.setCallbackHandler(menuState);
        menuBuilder.createRenderer().render();
    }

    /**
     * Opens the screen of one of the booth's staff members.
     */
    public static void showStaff(BoothDetailFragment fragment, BoothStaffItem item, View view) {
        Bundle extras = new Bundle();
        extras.putInt("boothstaffid", item.getStaffId());
        fragment.boothLauncher.launch(IntentFactory.createIntent(view.getContext(), ActivityType.EXHIBITOR_STAFF, extras));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.booth_detail;
    }

    @Override
    public final String getTitle() {
        return FragmentType.EXHIBITOR_DISPLAY.getName();
    }
}
