/*
 * A single menu entry whose behaviour is chosen by an integer type, with the cases 0 to 28 listed
 * and other values falling to defaults. The type drives several parallel switches: getLabel,
 * getIconResId, createOnClickListener, getPlaceholderResId, isHighlighted and isLocked. A new type
 * must therefore be added to each switch consistently. Inherited fields such as presentation,
 * poster, booth, shareTarget, sessionFilter and sourceId must be filled in for the types that read
 * them. Static helpers build the response-system URL, question and information emails, and the
 * contacts permission request that the listeners use.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.ActionClickListener;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.feed.FeedListProvider;
import com.velnevio.mydefaultpname.presentations.ArsUrlBuilder;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import app.contact.ContactInfo;
import app.navigation.Navigation;
import app.util.AppHelper;

public final class SecondaryMenuItem extends MenuItemBase
{

    /**
     * Fixed at construction, it selects the label, icon, click listener and state in every switch
     * below.
     */
    public final int type;

    /**
     * Asks the hosting BaseActivity for read and write contacts permissions with a type-0
     * PermissionOrScanCallback. That callback's launch selects menu code "39", and its dismiss
     * shows the permission-required popup.
     */
    public static void requestContactPermission(SecondaryMenuItem secondarymenuitem, View view)
    {
        PermissionOrScanCallback permissionorscancallback = new PermissionOrScanCallback(secondarymenuitem, view, 0);
        ((BaseActivity)view.getContext()).requestPermissions(new String[] {
            "android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"
        }, permissionorscancallback);
    }

    /**
     * Builds the audience response URL and opens it. A presentation wins over a poster, and both
     * variants use the app's server URL and the config's ARS URL. With neither set, an empty
     * string is opened.
     */
    public static void openShareUrl(SecondaryMenuItem secondarymenuitem, View view)
    {
        String s;
        if(secondarymenuitem.presentation != null)
        {
            // Only the presentation variant also takes scheduleData and a fixed "0" argument.
            s = (new ArsUrlBuilder(secondarymenuitem.account, secondarymenuitem.presentation, secondarymenuitem.scheduleData, "0", secondarymenuitem.conference.getApp().getServerUrl(), secondarymenuitem.conference.getConfig().getArsUrl())).build();
        } else
        if(secondarymenuitem.poster != null)
        {
            s = (new FeedListProvider(secondarymenuitem.account, secondarymenuitem.poster, secondarymenuitem.conference.getApp().getServerUrl(), secondarymenuitem.conference.getConfig().getArsUrl())).buildArsUrl();
        } else
        {
            s = "";
        }
        Navigation.openUrl(view.getContext(), s);
    }

    /**
     * Drafts an email with <br/> line breaks to the contact, naming the event and the attendee's
     * first name, last name and email from the conference account. A null contact sends nothing.
     */
    public static void sendInfoRequest(ContactInfo contactinfo, Context context, Conference conference)
    {
        if(contactinfo != null)
        {
            AppHelper.sendEmail(context, new String[] {
                contactinfo.getEmail()
            }, "Information Request from the " + conference.getApp().getEventName() + " app", "You have received an information request from the " + conference.getApp().getEventName() + " app<br/><br/>Attendee Name: " + conference.getAccount().getAccountFirstName() + " " + conference.getAccount().getAccountLastName() + "<br/>email: " + conference.getAccount().getAccountEmail(), null);
        }
    }

    /**
     * Same as sendInfoRequest, but with a question subject and an italic "Insert Question Here"
     * placeholder in the body.
     */
    public static void sendQuestion(ContactInfo contactinfo, Context context, Conference conference)
    {
        if(contactinfo != null)
        {
            AppHelper.sendEmail(context, new String[] {
                contactinfo.getEmail()
            }, "Question from the " + conference.getApp().getEventName() + " app", "You have received a question from the " + conference.getApp().getEventName() + " app<br/><br/><i>Insert Question Here</i><br/><br/>Attendee Name: " + conference.getAccount().getAccountFirstName() + " " + conference.getAccount().getAccountLastName() + "<br/>email: " + conference.getAccount().getAccountEmail(), null);
        }
    }

    /**
     * Maps type to the accessibility label. Type 25 and every unlisted value use the menu button's
     * own label, so menuButton must be set for them.
     */
    @Override
    protected final String getLabel(Activity activity)
    {
        switch(type)
        {
        default:
            return menuButton.getAccessibilityLabel();

        case 0:
            return activity.getResources().getString(R.string.about_the_app);

        case 1:
            return activity.getResources().getString(R.string.add_contact);

        case 2:
            return activity.getResources().getString(R.string.alerts);

        case 3:
            return activity.getResources().getString(R.string.all_tasks);

        case 4:
            return activity.getResources().getString(R.string.ask_question);

        case 5:
            return activity.getResources().getString(R.string.audience_response_system);

        case 6:
            return activity.getResources().getString(R.string.authors);

        case 7:
            // Type 7 mirrors the bookmark state: the yellow-star label when the session is
            // bookmarked, the grey one otherwise.
            String s2;
            if(sessionFilter.isBookmarked())
                s2 = activity.getResources().getString(R.string.star_yellow_button);
            else
                s2 = activity.getResources().getString(R.string.star_grey_button);
            return s2;

        case 8:
            return activity.getResources().getString(R.string.booth_list);

        case 9:
            return activity.getResources().getString(R.string.brochure);

        case 10:
            return activity.getResources().getString(R.string.co_exhibitor);

        case 11:
            return activity.getResources().getString(R.string.completed_tasks);

        case 12:
            return activity.getResources().getString(R.string.website);

        case 13:
            // Type 13 depends on sourceId: "slides" or "posters" pick a download-all label, and
            // any other value gives an empty label. sourceId must be non-null here.
            String s1;
            if(sourceId.equals("slides"))
                s1 = activity.getResources().getString(R.string.download_all_slides);
            else
            if(sourceId.equals("posters"))
                s1 = activity.getResources().getString(R.string.download_all_posters);
            else
                s1 = "";
            return s1;

        case 14:
            return activity.getResources().getString(R.string.evaluation);

        case 15:
            return activity.getResources().getString(R.string.add_meeting_with_exhibitor);

        case 16:
            return activity.getResources().getString(R.string.exhibitor_categories_desc);

        case 17:
            return activity.getResources().getString(R.string.exhibitors);

        case 18:
            return activity.getResources().getString(R.string.make_contact_with_exhibitor);

        case 19:
            return activity.getResources().getString(R.string.request_information_from_exhibitor);

        case 20:
            return activity.getResources().getString(R.string.expo_hall);

        case 21:
            return activity.getResources().getString(R.string.locate_booth);

        case 22:
            return activity.getResources().getString(R.string.exhibitor_floorplan);

        case 23:
            return activity.getResources().getString(R.string.forward_info);

        case 24:
            return activity.getResources().getString(R.string.at_a_glance);

        case 25:
            return menuButton.getAccessibilityLabel();

        case 26:
            return activity.getResources().getString(R.string.handout);

        case 27:
            return activity.getResources().getString(R.string.help);

        case 28:
            return activity.getResources().getString(R.string.home);
        }
    }

    /**
     * Returns the drawable for the type, or 0 for unlisted types such as 25.
     */
    @Override
    public final int getIconResId()
    {
        // Starting value for type 13, kept when sourceId is neither "slides" nor "posters".
        int i = R.drawable.menu2iconhome;
        switch(type)
        {
        case 0:
            return R.drawable.menu2iconaboutapp;

        case 1:
            return R.drawable.menu2iconaddcontact;

        case 2:
            return R.drawable.menu2iconalerts;

        case 3:
            return R.drawable.menu2iconall;

        case 4:
            return R.drawable.menu2iconaskquestion;

        case 5:
            return R.drawable.menu2ars;

        case 6:
            return R.drawable.menu2iconauthors;

        // Uses the same bookmark test as getLabel, so the icon and the label agree for type 7.
        case 7:
            if(sessionFilter.isBookmarked())
                return R.drawable.menu2iconfavoriteyellow;
            else
                return R.drawable.menu2iconfavorite;

        case 8:
            return R.drawable.menu2iconboothlist;

        case 9:
            return R.drawable.menu2iconbrochure;

        case 10:
            return R.drawable.home;

        case 11:
            return R.drawable.menu2iconcomplete;

        case 12:
            // An "instructions" entry shows the request-info icon instead of the website icon
            if(menuButton == null || !getHeading().equalsIgnoreCase(activity.getString(R.string.instructions)))
                return R.drawable.menu2iconwebsite;
            return R.drawable.menu2iconrequestinfo;

        case 13:
            if(sourceId.equals("slides"))
                i = R.drawable.menu2icondlpresentations;
            else
            if(sourceId.equals("posters"))
                i = R.drawable.menu2icondlposters;
            else
                new ReportingException((new StringBuilder("Invalid extra token for secondary menu with value of: ")).append(sourceId).toString());
            return i;

        case 14:
            return R.drawable.menu2iconevaluation;

        case 15:
            return R.drawable.menu2iconaddmeeting;

        case 16:
            return R.drawable.menu2categories;

        case 17:
            return R.drawable.menu2exhibitors;

        case 18:
            return R.drawable.menu2iconmakecontact;

        case 19:
            return R.drawable.menu2iconrequestinfo;

        case 20:
            return R.drawable.menu2expohall;

        case 21:
            return R.drawable.menu2iconfindbooth;

        case 22:
            return R.drawable.menu2floorplan;

        case 23:
            return R.drawable.menu2iconforward;

        case 24:
            return R.drawable.menu2iconataglance;

        case 26:
            return R.drawable.menu2iconhandout;

        case 27:
            return R.drawable.menu2iconhelp;

        case 28:
            return R.drawable.menu2iconhome;

        default:
            return 0;
        }
    }

    /**
     * Creates the tap handler for the type. Most handlers receive this item and read its fields
     * when clicked, so field changes after creation still take effect. Unlisted types get a
     * MoreInfoClickListener.
     */
    @Override
    public final android.view.View.OnClickListener createOnClickListener()
    {
        switch(type)
        {
        case 0:
            return new MenuClickListener(0);

        case 1:
            // ActionClickListener gets action code 7 here and 10 for type 5.
            return new ActionClickListener(this, 7);

        case 2:
            return new NotesClickListener();

        case 3:
            return new MenuTrackClickListener(this);

        case 4:
            return new PosterQuestionClickListener(this);

        case 5:
            return new ActionClickListener(this, 10);

        case 6:
            return new SpeakerBiosClickListener(this);

        case 7:
            return new BookmarkClickListener(this);

        case 8:
            return new BoothListClickListener(this);

        case 9:
            return new BrochureClickListener(this);

        case 10:
            return new CoExhibitorClickListener(this);

        case 11:
            return new MenuCodeClickListener(this);

        case 12:
            return new PopupClickListener(this);

        case 13:
            // Written as literal.equals, so a null sourceId does not throw here. Any sourceId
            // other than "slides" or "posters" returns null.
            if("slides".equals(sourceId))
                return new HelpClickListener();
            if("posters".equals(sourceId))
                return new SupportClickListener();
            else
                return null;

        case 14:
            return new SurveyClickListener2(this);

        case 15:
            return new AddMeetingClickListener();

        case 16:
            return new ContactClickListener(this);

        case 17:
            return new ExhibitorMapClick(this);

        case 18:
            return new BoothSpeakerClick(this);

        case 19:
            return new ItemOpenClick(this);

        case 20:
            return new ExhibitorHubClickListener(this);

        case 21:
            return new ExhibitorMapClickListener(this);

        case 22:
            return new ExhibitorMapActivityClickListener(this);

        case 23:
            return new ShareClickListener(this);

        case 24:
            return new AtAGlanceClickListener();

        case 25:
            return new GrabBagWidgetClickListener(this);

        case 26:
            return new HandoutClickListener(this);

        case 27:
            return new HelpMenuClickListener();

        case 28:
            return new OpenFeatureClickListener();

        default:
            return new MoreInfoClickListener(this);
        }
    }

    /**
     * For type 7 this returns a resolved colour value rather than a resource id: blue when a
     * bookmark is required, yellow otherwise. Other types return the stored placeholderResId.
     */
    @Override
    protected final int getPlaceholderResId()
    {
        switch(type)
        {
        case 7:
            {
                int k = sessionFilter.isBookmarkRequired() ? R.color.blue_es : R.color.yellow_es;
                return EventScribeApplication.getInstance().getResources().getColor(k);
            }

        default:
            return placeholderResId;
        }
    }

    /**
     * Only type 7 can be highlighted, and only while its session is bookmarked.
     */
    @Override
    protected final boolean isHighlighted()
    {
        switch(type)
        {
        case 7:
            return sessionFilter.isBookmarked();

        default:
            return false;
        }
    }

    /**
     * Locks entries whose target is unavailable by negating an availability test with ^ true.
     * Example: for type 9, if hasText is false for the booth file, false ^ true gives true and the
     * brochure entry is locked. Types 9 and 10 need booth non-null, and type 26 needs presentation
     * non-null.
     */
    @Override
    protected final boolean isLocked()
    {
        boolean flag;
        switch(type)
        {
        default:
            flag = super.isLocked();
            break;

        case 9:
            flag = AppHelper.hasText(booth.getBoothFile()) ^ true;
            break;

        case 10:
            flag = booth.hasCoExhibitors() ^ true;
            break;

        // Type 18 is locked only when there is no shareTarget to contact.
        case 18:
            if(shareTarget != null)
                flag = false;
            else
                flag = true;
            break;

        case 26:
            flag = presentation.hasPdfAccess() ^ true;
            break;
        }
        return flag;
    }

    /**
     * Only type is set here; the fields the switches read come from the base class and must be
     * filled in before those methods run.
     */
    public SecondaryMenuItem(int i)
    {
        super();
        type = i;
    }
}
