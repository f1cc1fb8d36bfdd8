/*
 * Defines a menu button whose behaviour is chosen by a single integer type fixed at construction.
 * Every override switches on that type: getLabel picks a string resource, getIconResId a drawable,
 * and createOnClickListener the listener class, while isLocked, isHighlighted and
 * getPlaceholderResId change the base rules for a few types. These methods read fields such as
 * presentation, account, conference, menuButton and menuState, which MenuItemBase.createView fills
 * before calling them. Label, icon and listener treat any type without its own case like the
 * visited toggle, whereas highlight and tint only match type 16.
 */
package app.menu;

import android.app.Activity;
import android.view.View;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import app.util.AppHelper;

/* Menu button of a fixed type.
 */
public final class ConfiguredMenuItem extends MenuItemBase {
    /**
     * Type codes accepted by the constructor; each selects one case in the switches below, and
     * together they cover 0 to 16 with no gaps.
     */
    private static final int IDX_SHARE = 1;
    private static final int IDX_SETTINGS = 0;
    private static final int IDX_VISITED = 16;
    private static final int IDX_SLIDES_AUDIO = 2;
    private static final int IDX_ATTENDEE_PHOTO = 3;
    private static final int IDX_SOCIAL = 4;
    private static final int IDX_SPEAKER_BIOS = 5;
    private static final int IDX_SPEAKER_REGISTRATION = 6;
    private static final int IDX_SPONSORS = 7;
    private static final int IDX_SURVEY = 8;
    private static final int IDX_BOOTH_NOTES = 9;
    private static final int IDX_QUICK_BOOTH_NOTES = 10;
    private static final int IDX_TODO_LIST = 11;
    private static final int IDX_UNIVERSAL_SEARCH = 12;
    private static final int IDX_VIDEO = 13;
    private static final int IDX_VIEW_SLIDES = 14;
    private static final int IDX_VIEW_UPDATED_SLIDES = 15;

    /**
     * Set once in the constructor and read by every override; values outside 0 to 16 fall into the
     * default branches.
     */
    public final int type;

    public ConfiguredMenuItem(final int t) {
        super();
        type = t;
    }

    @Override
    protected final String getLabel(final Activity act) {
        switch (type) {
            case IDX_VIEW_SLIDES:
                return act.getResources().getString(R.string.view_slides);
            case IDX_VIEW_UPDATED_SLIDES:
                return act.getResources().getString(R.string.view_updated_slides);
            case IDX_SLIDES_AUDIO:
                return act.getResources().getString(R.string.slides_with_audio);
            case IDX_VIDEO:
                return act.getResources().getString(R.string.video_website);
            case IDX_SURVEY:
                return act.getResources().getString(R.string.survey);
            case IDX_QUICK_BOOTH_NOTES:
                return act.getResources().getString(R.string.take_notes);
            case IDX_SPEAKER_REGISTRATION:
                return act.getResources().getString(R.string.speaker_ready_room_login);
            case IDX_TODO_LIST:
                return act.getResources().getString(R.string.to_dos);
            case IDX_ATTENDEE_PHOTO:
                return act.getResources().getString(R.string.take_photo);
            case IDX_UNIVERSAL_SEARCH:
                return act.getResources().getString(R.string.universal_search);
            case IDX_SHARE:
                return act.getResources().getString(R.string.share);
            case IDX_BOOTH_NOTES:
                return act.getResources().getString(R.string.take_notes);
            case IDX_SETTINGS:
                return act.getResources().getString(R.string.settings);
            case IDX_SPEAKER_BIOS:
                return act.getResources().getString(R.string.speakers);
            case IDX_SOCIAL:
                return act.getResources().getString(R.string.social);
            case IDX_SPONSORS:
                return act.getResources().getString(R.string.sponsors);
            default:
                // Visited toggle: the label names what a tap would do, e.g. toggle_visited_off
                // while menuState reports visited.
                return (menuState.isVisited()) ? act.getResources().getString(R.string.toggle_visited_off) : act.getResources().getString(R.string.toggle_visited_on);
        }
    }

    @Override
    public final int getIconResId() {
        switch (type) {
            case IDX_VIEW_SLIDES:
                // View slides shows the slides-with-audio icon when the presentation reports audio
                // for its data, otherwise the plain get-slides icon.
                if (presentation.hasAudio(false, presentation.getPresentationData())) {
                    return R.drawable.menu2iconslidesaudio;
                } else {
                    return R.drawable.menu2icongetslides;
                }
            case IDX_SLIDES_AUDIO:
                return R.drawable.menu2iconslidesaudio;
            case IDX_VIDEO:
                return R.drawable.menu2iconvideo;
            case IDX_SURVEY:
                return R.drawable.menu2iconsurvey;
            case IDX_QUICK_BOOTH_NOTES:
                return R.drawable.menu2icontakenotes;
            case IDX_BOOTH_NOTES:
                return R.drawable.menu2icontakenotesgrey;
            case IDX_TODO_LIST:
                return -1;
            case IDX_SPEAKER_REGISTRATION:
                return -1;
            case IDX_VIEW_UPDATED_SLIDES:
                // Updated slides use the audio icon only when the presentation reports MP3
                // segments.
                if (presentation.hasMp3Segments(true)) {
                    return R.drawable.menu2iconslidesaudio;
                } else {
                    return R.drawable.menu2iconupdatedslides;
                }
            case IDX_ATTENDEE_PHOTO:
                return R.drawable.menu2iconsnapshot;
            case IDX_UNIVERSAL_SEARCH:
                // The action-bar search icon is used only for a JSON button whose heading equals
                // the search string, ignoring case; getHeading needs menuButton, hence the null
                // check first.
                if (menuButton != null && getHeading().equalsIgnoreCase(activity.getString(R.string.search))) {
                    return R.drawable.ic_action_search;
                } else {
                    return R.drawable.menu2iconuniversalsearch;
                }
            case IDX_SHARE:
                return R.drawable.menu2iconshare;
            case IDX_SETTINGS:
                // Three settings icons: a settings heading plus the exact image name gives
                // ic_settings1, the heading alone gives the cog, and anything else, including no
                // JSON button, gives the default icon.
                if (menuButton != null && getHeading().equalsIgnoreCase(activity.getString(R.string.settings))
                        && menuButton.getImageName().equalsIgnoreCase("menu-Settings-100px.png")) {
                    return R.drawable.ic_settings1;
                } else if (menuButton != null && getHeading().equalsIgnoreCase(activity.getString(R.string.settings))) {
                    return R.drawable.settings_cog;
                } else {
                    return R.drawable.menu2iconsettings;
                }
            case IDX_SPEAKER_BIOS:
                return R.drawable.menu2iconspeakers;
            case IDX_SOCIAL:
                return R.drawable.menu2iconsocial;
            case IDX_SPONSORS:
                return R.drawable.menu2iconsponsors;
            default:
                // The visited toggle icon turns green while menuState reports visited.
                return (menuState.isVisited()) ? R.drawable.menu2iconvisitedgreen : R.drawable.menu2iconvisited;
        }
    }

    @Override
    public final View.OnClickListener createOnClickListener() {
        switch (type) {
            case IDX_VIEW_SLIDES:
                return new ViewSlidesClickListener(this);
            case IDX_VIEW_UPDATED_SLIDES:
                return new PresentationClickListener(this);
            case IDX_SLIDES_AUDIO:
                return new SlideAccessClickListener(this);
            case IDX_VIDEO:
                return new VideoLinkClickListener(this);
            case IDX_SURVEY:
                return new SurveyClickListener2(this);
            case IDX_TODO_LIST:
                return new TodoDetailClickListener(this);
            case IDX_UNIVERSAL_SEARCH:
                return new SearchClick();
            case IDX_QUICK_BOOTH_NOTES:
                return new BoothNoteClickListener(this);
            case IDX_BOOTH_NOTES:
                return new BoothNotesClickListener(this);
            case IDX_SPEAKER_REGISTRATION:
                return new SpeakerReadyQrClickListener(this);
            case IDX_ATTENDEE_PHOTO:
                return new TaskLaunchClickListener(this);
            case IDX_SHARE:
                return new ShareClick(this);
            case IDX_SETTINGS:
                // Settings does not receive this item; it gets a MenuClickListener built with the
                // int 9.
                return new MenuClickListener(9);
            case IDX_SPEAKER_BIOS:
                return new SpeakerBioClickListener(this);
            case IDX_SOCIAL:
                return new SocialClick();
            case IDX_SPONSORS:
                return new SponsorsClick();
            // Type 16 and any unknown type both get the visited toggle listener.
            case IDX_VISITED:
                return new VisitedClickListener(this);
            default:
                return new VisitedClickListener(this);
        }
    }

    @Override
    protected final int getPlaceholderResId() {
        switch (type) {
            case IDX_VISITED:
                // For the visited type the value is a colour from the application resources, not a
                // drawable id; createIcon hands it to ConfigurableImageListener when the item is
                // highlighted or locked.
                return EventScribeApplication.getInstance().getResources().getColor(R.color.visited_tint);
            default:
                return super.getPlaceholderResId();
        }
    }

    @Override
    protected final boolean isHighlighted() {
        switch (type) {
            case IDX_VISITED:
                // Highlighted only while visited; the null check makes an unset menuState count as
                // not visited.
                return (menuState != null && menuState.isVisited());
            default:
                return super.isHighlighted();
        }
    }

    @Override
    protected final boolean isLocked() {
        switch (type) {
            case IDX_TODO_LIST:
                // To-do and view-slides are never locked, whatever unlock codes the account holds.
                return false;
            case IDX_SLIDES_AUDIO:
                // Slides with audio lock when AppHelper.canViewPresentation denies the
                // conference's account; updated slides make the same check with the item's own
                // account field.
                return !(AppHelper.canViewPresentation(conference.getAccount(), conference.getConfig(), presentation));
            case IDX_VIEW_SLIDES:
                return false;
            case IDX_VIEW_UPDATED_SLIDES:
                return !(AppHelper.canViewPresentation(account, conference.getConfig(), presentation));
            case IDX_SPEAKER_REGISTRATION:
                // Locked when there is no presenter, when the role is "7", or when the role is
                // absent from the event's speaker-ready QR roles; e.g. role "2" with roles
                // ["2","3"] and a presenter is unlocked.
                return presenter == null
                        || "7".equals(account.getRole())
                        || !conference.getConfig().getEventJson().getBoostSettings().getSpeakerReadyQrButtonRoles().contains(this.account.getRole());
            case IDX_ATTENDEE_PHOTO:
                // Attendee photo locks only for role "7".
                return this.account.getRole().equals("7");
            default:
                // Remaining types use the base rules built on unlock codes and access level.
                return super.isLocked();
        }
    }
}
