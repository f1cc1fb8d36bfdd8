/*
 * Defines a conference menu entry whose integer type code, fixed at construction, selects its
 * label, icon, lock rule and click listener through four parallel switches. Codes 0 to 28 each
 * have an explicit case in the label, icon and listener switches, and any other value falls to the
 * scavenger-hunt defaults. Two static helpers take an item and the tapped view: one asks for
 * camera permission, the other opens the item's live stream link. Fields such as presentation,
 * poster, account, conference and menuButton come from the base class.
 */
package app.menu;

import android.app.Activity;
import android.view.View;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.ActionClickListener;
import com.velnevio.mydefaultpname.base.BaseActivity;
import app.navigation.Navigation;
import app.permissions.PermissionRequest;
import app.util.AppHelper;

public final class ConferenceMenuItem extends MenuItemBase {

    /**
     * Precondition: the view's context must be a BaseActivity, otherwise the cast throws
     * ClassCastException. The callback gets the item, the view and the code 1, and request()
     * starts the permission flow.
     */
    public static void requestCameraPermission(ConferenceMenuItem conferenceMenuItem, View view) {
        BaseActivity context = (BaseActivity) view.getContext();
        new PermissionRequest(context, new String[]{"android.permission.CAMERA"},
                new PermissionOrScanCallback(conferenceMenuItem, view, 1)).request();
    }

    /**
     * Does nothing unless the item has a menu button and its presentation has a live stream URL.
     * The presentation itself must be non-null because the check dereferences it.
     */
    public static void openLiveStream(ConferenceMenuItem conferenceMenuItem, View view) {
        if (conferenceMenuItem.menuButton != null &&
                conferenceMenuItem.presentation.getUrlLiveStream() != null) {
            // The raw stream URL is combined with the item's account by AccountLinkBuilder, and
            // the built string is what gets opened.
            AccountLinkBuilder builder = new AccountLinkBuilder(conferenceMenuItem.account,
                    conferenceMenuItem.presentation.getUrlLiveStream());
            String liveStream = builder.build();

            // The button's external-link flag chooses Navigation.openLink when true and
            // Navigation.openUrl when false.
            if (conferenceMenuItem.menuButton.isExternalLink()) {
                Navigation.openLink(view.getContext(), liveStream);
            } else {
                Navigation.openUrl(view.getContext(), liveStream);
            }
        }
    }

    /**
     * Type code shared by all four switches, so a new entry needs a matching case in each. For
     * example, 3 gives the locate_booth label, the menu2iconlocatebooth icon and an
     * ExhibitMapClickListener.
     */
    public final int type;

    @Override
    protected final String getLabel(Activity activity) {
        // Codes outside 0 to 28, such as -1 or 29, reach the default and are labelled as scavenger
        // hunt.
        switch (type) {
            case 0: return activity.getResources().getString(R.string.itinerary_planner);
            case 1: return activity.getResources().getString(R.string.leaderboard);
            case 2: return activity.getResources().getString(R.string.liveStreamUrl);
            case 3: return activity.getResources().getString(R.string.locate_booth);
            case 4: return activity.getResources().getString(R.string.maps);
            case 5: return activity.getResources().getString(R.string.materials);
            case 6: return activity.getResources().getString(R.string.more_info);
            case 7: return activity.getResources().getString(R.string.my_schedule);
            case 8: return activity.getResources().getString(R.string.my_summary);
            case 9: return activity.getResources().getString(R.string.new_tasks);
            case 10: return activity.getResources().getString(R.string.news);
            case 11: return activity.getResources().getString(R.string.home);
            case 12: return activity.getResources().getString(R.string.view_old_slides);
            case 13: return activity.getResources().getString(R.string.people_list);
            case 14: return activity.getResources().getString(R.string.personal_summary);
            case 15: return activity.getResources().getString(R.string.view_photos);
            case 16: return activity.getResources().getString(R.string.download_all_posters);
            case 17: return activity.getResources().getString(R.string.poster_handout);
            case 18: return activity.getResources().getString(R.string.no_handout);
            case 19: return activity.getResources().getString(R.string.poster_list);
            case 20: return activity.getResources().getString(R.string.posters);
            case 21: return activity.getResources().getString(R.string.download_all_slides);
            case 22: return activity.getResources().getString(R.string.presentation_list);
            case 23: return activity.getResources().getString(R.string.presenters);
            case 24: return activity.getResources().getString(R.string.rate_app);
            case 25: return activity.getResources().getString(R.string.synch_event_data);
            case 26: return activity.getResources().getString(R.string.reg_scan);
            case 27: return activity.getResources().getString(R.string.happening_now);
            case 28: return activity.getResources().getString(R.string.qr);
            default: return activity.getResources().getString(R.string.scavenger_hunt);
        }
    }

    @Override
    public final int getIconResId() {
        switch (type) {
            case 0: return R.drawable.home;
            case 1: return R.drawable.scavengerhunt_leaderboard;
            case 2: return R.drawable.menu2iconwebsite;
            case 3: return R.drawable.menu2iconlocatebooth;
            case 4: return R.drawable.menu2iconmaps;
            case 5: return R.drawable.menu2iconmaterials;
            case 6: return R.drawable.home;
            case 7: return R.drawable.home;
            case 8: return R.drawable.menu2iconmysummary;
            case 9: return R.drawable.menu2iconnew;
            case 10: return R.drawable.menu2news;
            case 11: return R.drawable.menu2iconhome;
            case 12: return R.drawable.menu2iconoldslidesgrey;
            case 13: return R.drawable.home;
            // Type 14 has no drawable, so callers receive -1 here instead of a resource id.
            case 14: return -1;
            case 15: return R.drawable.menu2iconphotos;
            case 16: return R.drawable.menu2icondlposters;
            case 17: return R.drawable.menu2iconposterhandout;
            case 18: return R.drawable.menu2iconposterhandoutmissing;
            case 19: return R.drawable.home;
            case 20: return R.drawable.menu2posters;
            case 21:
                // The short-circuit && skips getHeading when menuButton is null. With a button
                // whose heading matches the get_slides string ignoring case, the download-slides
                // icon is used; otherwise the presentations-download icon is used.
                if (this.menuButton != null && this.getHeading().equalsIgnoreCase(this.activity.getString(R.string.get_slides))) {
                    return R.drawable.ic_download_slides;
                } else {
                    return R.drawable.menu2icondlpresentations;
                }
            case 22: return R.drawable.home;
            case 23: return R.drawable.menu2iconpresenters;
            case 24: return R.drawable.menu2iconrateapp;
            case 25: return R.drawable.menu2icondatasync;
            case 26: return R.drawable.menu2iconfavorite;
            case 27: return R.drawable.menu2iconrightnow;
            case 28: return R.drawable.menu2iconscancode;
            default: return R.drawable.menu2iconscavengerhunt;
        }
    }

    @Override
    protected final boolean isLocked() {
        // Only types 12, 17 and 18 have their own lock rule; every other type defers to the base
        // class.
        switch (type) {
            case 12:
                // Type 12 is locked when AppHelper says this account and conference config may not
                // view the presentation.
                return !AppHelper.canViewPresentation(conference.getAccount(),
                        conference.getConfig(), presentation);
            case 17:
                // Types 17 and 18 share one rule: the entry is locked when the poster has no
                // handout. For those types poster must be set, or this line throws.
                return !poster.hasHandout();
            case 18:
                return !poster.hasHandout();
            default:
                return super.isLocked();
        }
    }
    /**
     * Java runs super() before type is assigned, so any overridden method the base constructor
     * calls would see type as 0.
     */
    public ConferenceMenuItem(int type) { super(); this.type = type; }

    @Override
    protected final View.OnClickListener createOnClickListener() {
        // Maps each type to a fresh listener. Listeners given this item read its fields only when
        // tapped, so values set after creation still apply.
        switch (type) {
            case 2:
                // Types 2 and 26 share ActionClickListener and differ only in the code passed: 13
                // for type 2, 12 for type 26.
                return new ActionClickListener(this, 13);
            case 27:
                return new HappeningNowClickListener();
            case 11:
                return new AboutClickListener();
            case 16:
                return new ContextActionClickListener();
            case 21:
                return new FeedbackClickListener();
            case 28:
                return new ScanCodeClickListener();
            case 24:
                return new RateAppClickListener();
            case 4:
                return new MapsClickListener();
            case 3:
                return new ExhibitMapClickListener(this);
            case 23:
                return new SpeakerBiosClickListener2(this);
            case 13:
                return new PeopleListClickListener();
            case 8:
                return new NotesSummaryClick(this);
            case 0:
                return new ItineraryPlannerClickListener();
            case 9:
                return new Action76Click(this);
            case 7:
                return new HelpClickListener2();
            case 6:
                return new MoreInfoClickListener();
            case 14:
                return new SummaryNotesClickListener(this);
            case 25:
                return new LeadSyncClickListener(this);
            case 26:
                return new ActionClickListener(this, 12);
            case 5:
                return new OtherUrlClickListener(this);
            case 19:
                return new PosterListClickListener();
            case 22:
                return new PresentationListClickListener();
            case 12:
                return new PresenterListClickListener(this);
            case 17:
                return new BoothHandoutClickListener(this);
            case 18:
                return new SessionHandoutClickListener(this);
            case 1:
                return new TaskSearchClickListener(this);
            case 10:
                return new NewsClickListener();
            case 15:
                return new ViewPhotosClickListener();
            case 20:
                return new PostersClickListener();
            default:
                // Unknown codes get the scavenger-hunt listener, matching the default label and
                // icon.
                return new ScavengerHuntClickListener();
        }
    }
}
