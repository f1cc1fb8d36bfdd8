package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.appusers.AppUserDownloader;
import com.velnevio.mydefaultpname.badges.BadgeScannedQr;
import com.velnevio.mydefaultpname.booths.BoothDownloader;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.documents.DocumentSyncTask;
import com.velnevio.mydefaultpname.home.HomeScreenGridDownloadTask;
import com.velnevio.mydefaultpname.maps.MapDownloader;
import com.velnevio.mydefaultpname.meeting.MeetingDownloader;
import com.velnevio.mydefaultpname.messages.MessageDownloader;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.pages.PageDownloader;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDownloader;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDownloader;
import com.velnevio.mydefaultpname.presenters.PresenterDownloader;
import com.velnevio.mydefaultpname.presenters.PresenterListDownloader;
import com.velnevio.mydefaultpname.todos.TodoDownloader;

import app.attendee.AttendeeFilterAdapter;
import app.attendee.AttendeeListBase;
import app.log.Logger;
import app.schedule.ScheduleLoader;
import app.table.DefaultBannerController;
import n6.RecordDownloader;
import scanner.ScanHandler;
import u3.ContentDownloader;
import y5.CategoryListAdapter;
import y5.SearchListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers shared by many screens: colour parsing, logging, Wi-Fi and permission checks,
 * image fit modes, and the factories for downloaders, scan handlers and browse lists.
 */
public final class SharedHelpers {

    private SharedHelpers() {
    }

    /**
     * The presentations whose app schedule code is none of the given codes (ignoring case); items
     * without a code are kept.
     */
    public static List removeScheduleCodes(List presentations, List<String> hiddenCodes) {
        List kept = new ArrayList();
        for (Object item : presentations) {
            String code = ((PresentationData) item).getScheduleCodeApp();
            boolean hidden = false;
            if (code != null) {
                for (String hiddenCode : hiddenCodes) {
                    if (code.equalsIgnoreCase(hiddenCode)) {
                        hidden = true;
                        break;
                    }
                }
            }
            if (!hidden) {
                kept.add(item);
            }
        }
        return kept;
    }

    /**
     * The presentations the account may see: a presentation whose app schedule code is one of the
     * event's private build codes is left out unless the account holds one of those private codes
     * (the same rule as PosterSearchActivity.removePrivatePosters). Presentations without a code
     * are kept.
     */
    public static List<PresentationData> removePrivatePresentations(List<PresentationData> presentations, ConfigInfo config, AccountDetails account) {
        List<String> eventCodes = config.getPrivateBuildCode() == null
                ? new ArrayList<String>() : Arrays.asList(config.getPrivateBuildCode());
        List<String> userCodes = account == null || account.getPrivateBuildCodes() == null
                ? new ArrayList<String>() : Arrays.asList(account.getPrivateBuildCodes());
        boolean userHasMatch = AppHelper.containsAnyMatch(userCodes, eventCodes);
        List<PresentationData> kept = new ArrayList<>();
        for (PresentationData presentation : presentations) {
            String code = presentation.getScheduleCodeApp();
            if (code != null && eventCodes.contains(code) && !userHasMatch) {
                continue;
            }
            kept.add(presentation);
        }
        return kept;
    }

    /**
     * Creates the downloader of one data type (the ids of AppHelper.getDataTypeName). The download
     * runs when the caller asks the task for its result.
     */
    public static NetworkTask createDownloader(int downloadType, Conference conference) {
        switch (downloadType) {
            case 1:
                return new PresentationDownloader(conference);
            case 2:
                return new PosterDownloader(conference);
            case 3:
                return new AppUserDownloader(conference);
            case 4:
                return new ContentDownloader(conference);
            case 5:
                return new BoothDownloader(conference);
            case 6:
                return new PresenterListDownloader(conference);
            case 7:
                return new PresenterDownloader(conference);
            case 8:
                return new ConfigDownloader(conference);
            case 11:
                return new MapDownloader(conference);
            case 12:
                return new ScheduleLoader(conference);
            case 14:
                return new MessageDownloader(conference);
            case 21:
                return new RecordDownloader(conference);
            case 23:
                return new HomeScreenGridDownloadTask(conference);
            case 26:
                return new MeetingDownloader(conference);
            case 27:
                return new DocumentSyncTask(conference);
            case 29:
                return new TodoDownloader(conference);
            case 33:
                return new PageDownloader(conference);
            default:
                throw new IllegalArgumentException("No downloader for data type " + downloadType);
        }
    }

    /**
     * Attendee list for a footer tag: "0" lists attendees by name; "4" city, "1" country, "16"
     * specialty, "8" organization and "2" state list the values of that field.
     */
    public static AttendeeListBase createAttendeeList(Conference conference, String tag, String eventId) {
        AttendeeListBase list;
        switch (tag) {
            case "0":
                list = new AttendeeListBase(conference);
                break;
            case "4":
                list = new AttendeeFilterAdapter(0, conference);
                break;
            case "1":
                list = new AttendeeFilterAdapter(1, conference);
                break;
            case "16":
                list = new AttendeeFilterAdapter(2, conference);
                break;
            case "8":
                list = new AttendeeFilterAdapter(3, conference);
                break;
            default:
                list = new AttendeeFilterAdapter(4, conference);
                break;
        }
        list.setEventId(eventId);
        return list;
    }

    /**
     * Poster presenter list for a footer tag: "0" lists presenters by name; "4" city, "1" country,
     * "8" organization and any other tag state list the values of that field.
     */
    public static SearchListAdapter createPosterPresenterList(String tag, String eventId) {
        SearchListAdapter list;
        switch (tag) {
            case "0":
                list = new SearchListAdapter();
                break;
            case "4":
                list = new CategoryListAdapter(0);
                break;
            case "1":
                list = new CategoryListAdapter(1);
                break;
            case "8":
                list = new CategoryListAdapter(2);
                break;
            default:
                list = new CategoryListAdapter(3);
                break;
        }
        list.setSearchQuery(eventId);
        return list;
    }

    /**
     * Parses a hex colour ("#RRGGBB" or "RRGGBB"); empty or unparseable text gives the fallback.
     */
    public static int parseHexColor(int fallback, String hexColor) {
        return AppHelper.parseColorOr(fallback, hexColor);
    }

    /**
     * Scale type of an image fit mode: 0 stretches, 1 fits inside, others fill and crop.
     */
    public static ImageView.ScaleType scaleTypeForFitMode(int fitMode) {
        switch (fitMode) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_CENTER;
            default:
                return ImageView.ScaleType.CENTER_CROP;
        }
    }

    /**
     * Handler for a scanned or configured scan URL: badge codes go to badge handling, anything
     * else to the default URL handler.
     */
    public static ScanHandler createScanHandler(String scanUrl) {
        if (scanUrl != null && scanUrl.contains("badging")) {
            return new BadgeScannedQr();
        }
        return new DefaultBannerController(26);
    }

    /**
     * Whether every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes a debug log line.
     */
    public static void logDebug(String message) {
        Logger.logDebug(message);
    }

    /**
     * Writes a debug log line for one event.
     */
    public static void logEventDebug(String message, String eventId) {
        Logger.logDebug("%s: %s", eventId, message);
    }

    /**
     * The posters of the by-presenter list in presenter order, last name then first name, without
     * regard to case (the query's sort only ignores case for the title); equal names keep the
     * query's order.
     */
    public static List<PosterData> sortByPresenterName(List<PosterData> posters) {
        List<PosterData> sorted = new ArrayList<>(posters);
        Collections.sort(sorted, (a, b) -> {
            int byLast = String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(a.getPosterPresenterLastname()),
                    String.valueOf(b.getPosterPresenterLastname()));
            return byLast != 0 ? byLast : String.CASE_INSENSITIVE_ORDER.compare(
                    String.valueOf(a.getPosterPresenterFirstName()), String.valueOf(b.getPosterPresenterFirstName()));
        });
        return sorted;
    }

    /**
     * Whether the device is on Wi-Fi.
     */
    public static boolean isOnWifi(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null
                && networkInfo.isConnected()
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
