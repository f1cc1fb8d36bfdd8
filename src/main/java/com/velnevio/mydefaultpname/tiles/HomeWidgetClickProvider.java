/*
 * Turns a tap on a home screen widget into navigation. createClickListener wraps each widget in a
 * WidgetClickListener bound to this provider. handleWidgetClick records the tap, then picks one
 * destination by checking, in order, a sponsor screen, a web link, a grab bag, and then the
 * widget's numeric action code. Action branches that also need a build code filter, field or
 * hashtag are skipped when that data is missing, and anything left unmatched goes to the fallback
 * handler. The helpers buildFilterMap and buildSearchBundle turn the widget's filter fields into
 * the map or Bundle that the Navigation calls take.
 */
package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.MoreInfoActivity;
import com.velnevio.mydefaultpname.SingleImageActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;
import com.velnevio.mydefaultpname.glance.GlanceActivity;
import com.velnevio.mydefaultpname.grabbag.GrabBagActivity;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.posters.speakers.ui.BrowsePosterSpeakersByBcf;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberSearchActivity;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenActivity;

import app.navigation.Navigation;
import app.util.AppHelper;
import bookmarks.AppActionDialog;
import bookmarks.AppDataStore;
import image.display.ImageCacheHelper;
import app.launcher.ActivityLauncher;
import org.greenrobot.eventbus.EventBus;
import app.messages.ToastMessage;
import app.util.CancelClickListener;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

/**
 * Creates the click listeners for all the Home Screen Widgets
 */
public final class HomeWidgetClickProvider
    implements ListenerFactory
{

    /**
     * Account of the current user. It supplies the event id, the account id and the team access
     * check, and AccountLinkBuilder uses it to expand web links.
     */
    AccountDetails accountDetails;

    /**
     * Receives every action code that no branch of handleWidgetClick matches, including guarded
     * actions whose extra data is missing.
     */
    private TileActionHandler fallbackHandler;
    /**
     * Starts every activity and dialog in handleWidgetClick. The fallback path casts it to
     * Activity, so it must be one whenever that path is reached.
     */
    private Context context;
    /**
     * Records widget taps before any dispatch in handleWidgetClick.
     */
    private ItemTracker widgetStore;
    /**
     * Event configuration, read for presentation and boost settings, session visibility and the
     * navigation bar colors of the update toast.
     */
    private ConfigInfo configInfo;

    /**
     * Stores the collaborators without null checks; each one is dereferenced only by the branches
     * that use it.
     */
    public HomeWidgetClickProvider(Context context,
            TileActionDispatcher fallbackHandler,
            AccountDetails accountDetails,
            ItemTracker widgetStore,
            ConfigInfo configInfo) {
        super();
        this.context = context;
        this.fallbackHandler = fallbackHandler;
        this.accountDetails = accountDetails;
        this.widgetStore = widgetStore;
        this.configInfo = configInfo;
    }

    /**
     * Each call makes a new listener that holds this provider and the given widget.
     */
    @Override
    public final View.OnClickListener createClickListener(HomeScreenWidget widget) {
        return new WidgetClickListener(this, widget);
    }

    /**
     * Account for any possible tile filters. This will return an empty map if
     * no filters were found; or the filters themselves
     */
    private static HashMap buildFilterMap(HomeScreenWidget widget) {
        // Only non-empty filters are added, each under a fixed key. For example, filter 1 "A", an
        // empty filter 2 and filter 3 "C" give {scheduleCodeApp=A, scheduleCode3=C}. Callers add
        // sort and session keys afterwards, so every call returns a new, mutable map.
        HashMap map = new HashMap(3);
        if (AppHelper.hasText(widget.getBuildCodeFilter1())) {
            map.put("scheduleCodeApp", widget.getBuildCodeFilter1());
        }
        if (AppHelper.hasText(widget.getBuildCodeFilter2())) {
            map.put("scheduleCode2", widget.getBuildCodeFilter2());
        }
        if (AppHelper.hasText(widget.getBuildCodeFilter3())) {
            map.put("scheduleCode3", widget.getBuildCodeFilter3());
        }
        return map;
    }

    /**
     * Packs a poster search option and its build code filter into a Bundle for
     * Navigation.openPosterSearch. The filter is stored as given, with no text check.
     */
    private static Bundle buildSearchBundle(int searchOption, String buildCodeFilter) {
        Bundle bundle = new Bundle();
		bundle.putInt("searchOption", searchOption);
		bundle.putString("buildCodeFilter", buildCodeFilter);
        return bundle;
    }

    /**
     * Handles a click on a home screen widget according to its screen, web
     * link, type or action.
     */
    public final void handleWidgetClick(HomeScreenWidget widget) {
        // Record the tap for widgets that have an id
        if (widget.getId() > 0) {
            // Tracking happens before dispatch, so a tap is recorded whichever branch handles it,
            // the fallback included. Widgets with an id of 0 or below are never recorded.
            widgetStore.trackWidgetTapped(widget);
        }

        // A screen widget opens the sponsor screen
        if (widget.getScreen() != null) {
            Context context = this.context;
            // The sponsor screen is keyed by the internal id, not by the getId value used for
            // tracking and the grab bag. A widget with a screen never reaches the web link or
            // action checks.
            long widgetId = widget.getInternalId();
            Intent intent = new Intent(context, SponsorScreenActivity.class);
            intent.putExtra("homeScreenWidgetId", widgetId);
            context.startActivity(intent);
        }

        // Web link: cached images, PDFs or web pages
        else if (AppHelper.hasText(widget.getWebLink())) {
            // The image viewer opens only when the link names an image file and a valid cached
            // copy of it also exists. In every other case the link continues to the PDF and web
            // handling below.
            if (AppHelper.isImageFile(widget.getWebLink())
                    && ImageCacheHelper.getValidCachedFile(widget.getWebLink()) != null) {
                app.util.ActivityStarter.startWithExtra(context, SingleImageActivity.class, "uriExtra", widget.getWebLink());
            } else {

                if (AppHelper.isPdf(widget.getWebLink())) {
                    // Connectivity is judged from the active network. Either no active network, or
                    // one that is not connected, counts as offline.
                    ConnectivityManager connectivityManager =
                            (ConnectivityManager) EventScribeApplication.getInstance()
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                    boolean isConnected = activeNetInfo != null && activeNetInfo.isConnected();
                    if (!isConnected) {
                        // Offline: open a downloaded copy if there is one
                        File downloadDir =
                                Environment
                                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        // The downloaded copy is looked up by the file name part of the link
                        // inside the public Downloads folder. If no such file exists, there is no
                        // return, and control falls out of the PDF block into the generic link
                        // handling below.
                        String filename = AppHelper.getFileNameFromPath(widget.getWebLink());
                        File pdfFile = new File(downloadDir, filename);
                        if (pdfFile.exists()) {
                            Navigation.openPdf(context, pdfFile);
                            return;
                        }
                    } else {
                        // Online: open pdfs through the online viewer
                        if (!widget.getExternalLink()) {
                            // An online PDF is wrapped in the online document viewer URL with the
                            // raw link appended, so AccountLinkBuilder is not applied here. Both
                            // online cases return and skip the generic handling.
                            String url = "http://docs.google.com/viewer?url=" + widget.getWebLink();
                            Context ctx = context;
                            Intent intent =
                                    WebviewActivity.createIntent(ctx, url, widget.isShareEnabled(), false);
                            ctx.startActivity(intent);
                            return;
                        } else {
                            Navigation.openLink(context,
                                    "http://docs.google.com/viewer?url=" + widget.getWebLink());
                            return;
                        }
                    }
                }

                // In the generic handling the link is first expanded with the account by
                // AccountLinkBuilder. External links open through Navigation.openLink; internal
                // ones open in WebviewActivity.
                if (widget.getExternalLink()) {
                    Navigation
                        .openLink(context,
                                new AccountLinkBuilder(accountDetails, widget.getWebLink())
                                    .build());
                } else {
                    String url = new AccountLinkBuilder(accountDetails, widget.getWebLink())
                                .build();
                    boolean shareEnabled = widget.isShareEnabled();
                    // The PDF check runs on the built URL, not the raw link. A PDF URL opens
                    // through Navigation.openLink instead of the in-app web view.
                    if (AppHelper.isPdf(url)) {
                        Navigation.openLink(context, url);
                    } else {
                        context.startActivity(WebviewActivity.createIntent(context, url, shareEnabled, false));
                    }
                }
            }
        }

        // Grab bag screen
        else if ("grabBag".equals(widget.getType())
                || widget.getAction() == 58) {
            Context context = this.context;
            // The type check comes before any action test, so a widget of type grabBag opens this
            // screen whatever its action code. The id is passed as a decimal string: for example,
            // id 42 becomes "42".
            long widgetId = widget.getId();
            app.util.ActivityStarter.startWithExtra(context, GrabBagActivity.class, "grabBagWidgetIdExtra", "" + widgetId);
        }

        /*
         * Action when no web link is assigned
         */

        else if (widget.getAction() == 45) {
            // Action 45 has no filter guard, so the map may hold only the sort key.
            HashMap map = buildFilterMap(widget);
            map.put("sortFilter", "SORTBYDATE");
            Navigation.openMenuField(context, 22, widget.getField(), widget.isList(), map);
        }

        // Document search filtered by the widget's build code
        else if (widget.getAction() == 54
                && AppHelper.hasText(widget.getBuildCode())) {
            Context context = this.context;
            String buildCode = widget.getBuildCode();
            // Every action branch here has an added condition. So action 54 without a build code
            // skips this branch, and since no later branch tests 54, it ends in the fallback
            // handler.
            Intent intent = new Intent(context, DocumentSearchActivity.class);
            if (AppHelper.hasText(buildCode)) {
                intent.putExtra("buildCodeExtra", buildCode);
            }
            context.startActivity(intent);
        } 
        
        // Scan action
        else if (widget.getAction() == 53) {
        	// The scan handler is chosen from the widget's scan URL. It then handles that same
        	// URL, together with the conference looked up by the account's event id.
        	app.util.SharedHelpers.createScanHandler(widget.getScanUrl())
                    .handleScan(context, widget.getScanUrl(), Conference.getConference(accountDetails.getAppEventID()));
        } 
        
        // Hashtag action
        else if (widget.getAction() == 56
                && AppHelper.hasText(widget.getHashtag())) {
        	Navigation.openTwitterHashtag(context, widget.getHashtag());
        } 
        
        // opens presentation search
        else if (widget.getAction() == 46
                && widget.hasBuildCodeFilter()) {
        	// Presentation search option 0 with the filter map. If the widget has no build code
        	// filter at all, action 46 goes to the fallback.
        	Navigation.openPresentationSearch(context, 0, buildFilterMap(widget));
        }

        // Opens the Browse By Date tile
        else if (widget.getAction() == 34
                && widget.hasBuildCodeFilter()) {
            // See if tabbed browse by day is turned on
            PresentationSettings settings = configInfo.getEventJson().getPresentationSettings();

            // The filters go into a Bundle under the same keys buildFilterMap uses, because
            // openBrowseByDate takes a Bundle rather than a map.
            Context context = this.context;
            Bundle bundle = new Bundle();
            if (AppHelper.hasText(widget.getBuildCodeFilter1())) {
                bundle.putString("scheduleCodeApp", widget.getBuildCodeFilter1());
            }
            if (AppHelper.hasText(widget.getBuildCodeFilter2())) {
                bundle.putString("scheduleCode2", widget.getBuildCodeFilter2());
            }
            if (AppHelper.hasText(widget.getBuildCodeFilter3())) {
                bundle.putString("scheduleCode3", widget.getBuildCodeFilter3());
            }
            // Session visibility comes from configInfo. Tabbed browse by day and super sessions
            // come from the event's presentation settings read above.
            Navigation.openBrowseByDate(
                    context,
                    bundle,
                    configInfo.showSessions(),
                    settings.isTabbedBrowseByDayEnabled(),
                    settings.isSuperSessionsEnabled());

        }

        else if (widget.getAction() == 35
                && widget.hasBuildCodeFilter()) {
        	// Menu option 10 with the filter map; this needs at least one build code filter.
        	Navigation.openMenu(context, 10, buildFilterMap(widget));
        } 
        
        // Presenter search with the build code filters
        else if (widget.getAction() == 51
                && widget.hasBuildCodeFilter()) {
        	Navigation.openPresenterSearch(context, buildFilterMap(widget));
        }

        else if (widget.getAction() == 10
                && widget.hasBuildCodeFilter()) {
        	Navigation.openPresentationSearch(context, 5, buildFilterMap(widget));
        } 

        // Menu search using a menu field selection
        else if (widget.getAction() == 36 && (widget.hasBuildCodeFilter() || widget.isList())) {
        	// This is the only filtered action that also accepts a list widget with no filters. In
        	// that case the map passed on is empty.
        	Navigation.openMenuField(context, 9, widget.getField(), widget.isList(), buildFilterMap(widget));
        }

        else if (widget.getAction() == 37
                && widget.hasBuildCodeFilter()) {
        	Navigation.openPresentationSearch(context, 6, buildFilterMap(widget));
        } 
        
        else if (widget.getAction() == 38
                && widget.hasBuildCodeFilter()) {
        	Navigation.openPresentationSearch(context, 2, buildFilterMap(widget));
        }

        else if (widget.getAction() == 52
                && widget.hasBuildCodeFilter()) {
        	Navigation.openPresentationSearch(context, 12, buildFilterMap(widget));
        } 
        
        // Team member search, only for accounts with team member access
        else if (widget.getAction() == 49) {
            // Access is checked against the team member roles in the event's boost settings.
            // Without that access, only a toast with the access error message is shown.
            if (accountDetails.hasTeamMemberAccess(configInfo.getEventJson().getBoostSettings().getBoostTeamMemberRoles())) {
            	ActivityLauncher.launch(context, TeamMemberSearchActivity.class);
            } else {
                AppHelper.showToast(context, context.getString(R.string.access_level_error_message));
            }
        }

        // glance
        else if (widget.getAction() == 47) {
            // Each glance filter is added only when it is non-empty, so the bundle may hold none,
            // one or both keys.
            Bundle bundle = new Bundle();

            if (AppHelper.hasText(widget.getGlanceBuildCodeFilter())) {
                bundle.putString("buildCodeFilter", widget.getGlanceBuildCodeFilter());
            }

            if (AppHelper.hasText(widget.getGlanceRoomFilter())) {
                bundle.putString("roomFilter", widget.getGlanceRoomFilter());
            }

            Context context = this.context;
            Intent intent = new Intent(context, GlanceActivity.class);
            // The filters travel as one nested Bundle extra named "bundle", not as separate extras
            // on the intent.
            intent.putExtra("bundle", bundle);
            context.startActivity(intent);
        }

        // Loads the event given by the widget
        else if (widget.getAction() == 44) {
            // Fills an AppInfo marked as logged out with the client id and event id given by the
            // widget.
            AppInfo info = new AppInfo();
            info.setLoggedIn(false);
            info.setClientID(widget.getAppClientID());
            info.setEventID(widget.getEventIdToLoad());
            Context ctx = context;
            new AppDataStore(ctx);
            String eventId = widget.getEventIdToLoad();
            // The dialog is launched with the widget's event id to load.
            new AppActionDialog(ctx, eventId).launch();
        }

        else if (widget.getAction() == 2
                && AppHelper.hasText(widget.getBuildCodeFilter())) {
            // Poster menu option 3 receives a map holding only the single build code filter, not
            // the three-part map from buildFilterMap.
            HashMap filterMap = new HashMap();
            filterMap.put("buildCodeFilter",
                    widget.getBuildCodeFilter());
            Navigation.openPosterMenu(context, 3, filterMap);
        }
                
        // opens poster search
        else if (widget.getAction() == 40
                && AppHelper.hasText(widget.getBuildCodeFilter())) {
        	// Actions 40, 42, 82, 59, 60 and 61 follow the same pattern, passing search options 1,
        	// 5, 4, 2, 12 and 13 to buildSearchBundle. Each needs a non-empty build code filter.
        	Navigation.openPosterSearch(context, buildSearchBundle(1, widget.getBuildCodeFilter()));
        }

        else if (widget.getAction() == 41
                && AppHelper.hasText(widget.getBuildCodeFilter())) {
            HashMap filterMap = new HashMap();
            filterMap.put("buildCodeFilter",
                    widget.getBuildCodeFilter());
        	// Plain menu option 12 with a single build code filter entry.
        	Navigation.openMenu(context, 12, filterMap);
        }

        // opens poster search
        else if (widget.getAction() == 42
                && AppHelper.hasText(widget.getBuildCodeFilter())) {
        	Navigation.openPosterSearch(context, buildSearchBundle(5, widget.getBuildCodeFilter()));
        } 
        
        else if (widget.getAction() == 84 && AppHelper.hasText(widget.getBuildCodeFilter())) {
            HashMap filterMap = new HashMap();
            filterMap.put("buildCodeFilter", widget.getBuildCodeFilter());
            Navigation.openPosterMenu(context, 11, filterMap);
        } 
        
        else if (widget.getAction() == 86) {
            HashMap filterMap = new HashMap();
            // Unlike its neighbours, action 86 has no guard. The build code filter and field are
            // put in even when null or empty, and a HashMap accepts null values.
            filterMap.put("buildCodeFilter", widget.getBuildCodeFilter());
            filterMap.put("field", widget.getField());
        	Navigation.openPosterMenu(context, 86, filterMap);
        }

        else if (widget.getAction() == 83 && AppHelper.hasText(widget.getBuildCodeFilter())) {
            HashMap filterMap = new HashMap();
            filterMap.put("buildCodeFilter", widget.getBuildCodeFilter());
        	Navigation.openPosterMenu(context, 20, filterMap);
        }

        else if (widget.getAction() == 82
                && AppHelper.hasText(widget.getBuildCodeFilter())) {
            HashMap filterMap = new HashMap();
            filterMap.put("buildCodeFilter", widget.getBuildCodeFilter());
        	Navigation.openPosterSearch(context, buildSearchBundle(4, widget.getBuildCodeFilter()));
        }
                
        else if (widget.getAction() == 59
                && AppHelper.hasText(widget.getBuildCodeFilter())) {
        	Navigation.openPosterSearch(context, buildSearchBundle(2, widget.getBuildCodeFilter()));
        }

        // Poster Menu Search Option
        else if (widget.getAction() == 60
                && AppHelper.hasText(widget.getBuildCodeFilter())) {
            Navigation.openPosterSearch(context, buildSearchBundle(12, widget.getBuildCodeFilter()));
        }

        // Poster Menu Search Option
        else if (widget.getAction() == 61
                && AppHelper.hasText(widget.getBuildCodeFilter())) {
            Navigation.openPosterSearch(context, buildSearchBundle(13, widget.getBuildCodeFilter()));
        }

        // Loads the media feed filtered by channel
        else if (widget.getAction() == 62) {
            Context context = this.context;
            String channel = widget.getChannel();
            app.util.ActivityStarter.startWithExtra(context, FeedSearchActivity.class, "channelExtra", channel);
        }

        // Update event info
        else if (widget.getAction() == 63) {
            // The update is not started while a lead sync is running; a please-wait popup is shown
            // instead. The popup intent gets FLAG_ACTIVITY_NEW_TASK, which Android requires when
            // the starting context is not an Activity.
            if (AppHelper.isLeadSyncRunning(context)) {
                Context context = this.context;
                Intent intent = PopupActivity.createIntent(context,
                        context.getString(R.string.please_wait), this.context.getString(R.string.lead_pushing_alert_msg));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
            } else {
                // Otherwise a 2500 ms toast in the navigation bar colors is posted on the default
                // EventBus, and event info work is queued for the account's event id.
                EventBus.getDefault().post(new ToastMessage(2500L, "Updating Event Info...",
                        configInfo.getNavBgColor(), configInfo.getNavFgColor()));
                Navigation.enqueueEventInfoWork(context, accountDetails.getAppEventID());
            }
        }

        // Unlink dialog
        else if (widget.getAction() == 64) {
            Context context = this.context;
            AlertDialog alert = new AlertDialog.Builder(context).create();
            alert.setTitle(context.getString(R.string.unlink_dialog_title));
            alert.setMessage(context.getString(R.string.unlink_dialog_body));
            // Because the dialog is not cancelable, it closes only through its Yes or No button.
            // Yes is handled by a LogoutDialogListener that holds this provider and the context.
            alert.setCancelable(false);

            alert.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.yes),
                    new LogoutDialogListener(this, context));

            alert.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.no),
                    new CancelClickListener());

            alert.setIcon(android.R.drawable.ic_dialog_alert);
            alert.show();
        }

        // Popup with the widget's style, title and body
        else if (widget.getAction() == 65) {
            // Style, title and body all come from the widget, and configInfo is passed through
            // with them.
            Navigation.showHtml(context, widget.getPopUpStyle(),
                    widget.getPopUpTitle(), widget.getPopUpBody(), configInfo);
        }

        // Sorted by presentation number
        else if (widget.getAction() == 66) {
            // Actions 66 and 67 open menu option 9 with the filters and differ only in the sort
            // key: presentation number versus title.
            HashMap filterMap = buildFilterMap(widget);
            filterMap.put("sortFilter", "SORTBYPRESNUM");
            Navigation.openMenu(context, 9, filterMap);
        }

        // Sorted by presentation title
        else if (widget.getAction() == 67) {
            HashMap filterMap = buildFilterMap(widget);
            filterMap.put("sortFilter", "SORTBYTITLE");
            Navigation.openMenu(context, 9, filterMap);
        }

        // Menu search using a specific menu field -- sorted by title
        else if (widget.getAction() == 69) {
            // Actions 45, 68 and 69 open menu field option 22 with the widget's field and list
            // flag. They use the date, presentation number and title sorts respectively.
            HashMap filterMap = buildFilterMap(widget);
            filterMap.put("sortFilter", "SORTBYTITLE");
            Navigation.openMenuField(context, 22, widget.getField(), widget.isList(), filterMap);
        }

        // Menu search -- sorted by presentation number
        else if (widget.getAction() == 68) {
            HashMap filterMap = buildFilterMap(widget);
            filterMap.put("sortFilter", "SORTBYPRESNUM");

            Navigation.openMenuField(context, 22, widget.getField(), widget.isList(), filterMap);
        }

        // Check in scanner for the account
        else if (widget.getAction() == 70) {
        	Navigation.openCheckInScanner(context, accountDetails.getAccountID(), "");
        }

        // Sessions only
        else if ((widget.getAction() == 71)
                || (widget.getAction() == 72
                || widget.getAction() == 73)) {

            HashMap filterMap = buildFilterMap(widget);

            // 71, 72 and 73 differ only by sorting, so the widget action is
            // passed as the sort filter
            filterMap.put("sortFilter", Integer.toString(widget.getAction()));
            // The value "1" for FORCESTRICTSESSION is what makes these searches sessions only.
            // Actions 74, 76, 77, 78 and 79 set it as well.
            filterMap.put("FORCESTRICTSESSION", "1");
            // Example: action 72 sends sortFilter "72" with search option 17.
            Navigation.openPresentationSearch(context, 17, filterMap);
        }
        // Sorted by presentation number -- sessions only
        else if (widget.getAction() == 74) {
            HashMap filterMap = buildFilterMap(widget);
            filterMap.put("sortFilter", "SORTBYPRESNUM");
            filterMap.put("FORCESTRICTSESSION", "1");
            Navigation.openMenu(context, 10, filterMap);
        }

        // Sorted by presentation title
        else if (widget.getAction() == 75) {
            // Unlike action 74 just above, action 75 does not set FORCESTRICTSESSION.
            HashMap filterMap = buildFilterMap(widget);
            filterMap.put("sortFilter", "SORTBYTITLE");
            Navigation.openMenu(context, 10, filterMap);
        }

        // Presenter search -- sessions only, sorted by date
        else if (widget.getAction() == 76) {
            // Actions 76 and 77 build the same request: the filters, a date sort and the
            // sessions-only flag, passed to presenter search.
            HashMap filterMap = buildFilterMap(widget);
            filterMap.put("sortFilter", "SORTBYDATE");
            filterMap.put("FORCESTRICTSESSION", "1");
            Navigation.openPresenterSearch(context, filterMap);
        }

        // Presenter search -- sessions only, sorted by date
        else if (widget.getAction() == 77) {
            HashMap filterMap = buildFilterMap(widget);
            filterMap.put("sortFilter", "SORTBYDATE");
            filterMap.put("FORCESTRICTSESSION", "1");
            Navigation.openPresenterSearch(context, filterMap);
        }
        // Menu field search limited to sessions, sorted by presentation number
        else if (widget.getAction() == 79) {
            HashMap filterMap = buildFilterMap(widget);
            filterMap.put("FORCESTRICTSESSION", "1");
            filterMap.put("sortFilter", "SORTBYPRESNUM");
            Navigation.openMenuField(context, 22, widget.getField(), widget.isList(), filterMap);
        }
        // Menu field search limited to sessions, sorted by title
        else if (widget.getAction() == 78) {
            HashMap filterMap = buildFilterMap(widget);
            filterMap.put("sortFilter",
                    "SORTBYTITLE");
            filterMap.put("FORCESTRICTSESSION", "1");
            // getField() must be non-null here, since equals is called on it. Only the exact value
            // "date" is renamed; "Date", for example, passes through unchanged.
            String field = widget.getField();
            // the "date" field is searched as "presentationDate"
            if (widget.getField().equals("date")) {
                field = "presentationDate";
            }
            Navigation.openMenuField(context, 22, field, widget.isList(), filterMap);
        }

        // Poster search with search option 14
        else if (widget.getAction() == 80) {
            String buildCodeFilter = widget.getBuildCodeFilter();
            Bundle bundle = new Bundle();
            bundle.putInt("searchOption", 14);
            bundle.putString("buildCodeFilter", buildCodeFilter);
            bundle.putString("", "");
            Navigation.openPosterSearch(context, bundle);
        }

        // More info for the widget's menu id
        else if (widget.getAction() == 81) {
            Context context = this.context;
            // The info id must be a decimal integer string: for example, "12" gives MENUID 12.
            // Anything else, null included, makes parseInt throw NumberFormatException.
            int menuTag = Integer.parseInt(widget.getInfoId());
            Intent intent = new Intent(context, MoreInfoActivity.class);
            intent.putExtra("MENUID", menuTag);
            this.context.startActivity(intent);
        }

        else if (widget.getAction() == 16
                && widget.hasBuildCodeFilter()) {
        	Navigation.openMenu(context, 4, buildFilterMap(widget));
        }

        // Browse poster speakers, passing each filter as an extra
        else if (widget.getAction() == 24
                && widget.hasBuildCodeFilter()) {
            Context context = this.context;
            // Each filter key from buildFilterMap becomes a String extra of the same name, such as
            // scheduleCodeApp. Filters left empty add no extra.
            HashMap map = buildFilterMap(widget);
            Intent intent = new Intent(context, BrowsePosterSpeakersByBcf.class);
            for (String s : (Set<String>) map.keySet()) {
                intent.putExtra(s, (String) map.get(s));
            }
            context.startActivity(intent);
        }
       

        // everything else goes to the fallback handler
        else {
            // The cast requires the stored context to be an Activity, or it throws
            // ClassCastException. The raw action code is handed over unchanged.
            fallbackHandler.handleAction((Activity) context, widget.getAction());
        }
    }

}
