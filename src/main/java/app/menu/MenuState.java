/*
 * Collects the context objects a menu item may need: activity, conference, account details, booth,
 * presenter, poster, share data and more. Callers construct it with an activity, then call only
 * the setters relevant to the item. Every reference field left unset stays null, so readers must
 * treat null as not applicable. Setters only assign and return nothing, so they cannot be chained
 * and their order does not matter. Fields are package-private except menuJson, so code in app.menu
 * reads them directly.
 */
package app.menu;

import android.app.Activity;

import app.bookmark.ui.BookmarkActions;
import app.contact.ContactInfo;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.menu.BoothToggleCallbacks;
import com.velnevio.mydefaultpname.menu.MenuSelectionListener;
import com.velnevio.mydefaultpname.menu.OnMenuRefreshListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.tiles.ItemTracker;

/**
 * Builder that passes around objects that a menu item might need.
 */
public final class MenuState {

    /**
     * The only field the constructor sets; setActivity can replace it later.
     */
    Activity activity;

    /**
     * Public and without a setter, so callers assign it directly.
     */
    public SecondaryMenuJson menuJson                 = null;
    BoothToggleCallbacks menuSetting                  = null;

    BookmarkActions      eventTask                       = null;
    Conference conference                         = null;
    OnMenuRefreshListener           menuConfig                = null;
    Presentation         presentation                   = null;
    BoothData            booth                          = null;
    PosterData posterData = null;
    String accountId                    = null;
    /**
     * Set only by useExpoHubName, which fixes it to "ExpoHub"; otherwise it stays null.
     */
    String sourceName                 = null;
    MenuSelectionListener menuAction = null;
    AccountDetails accountDetails            = null;
    String twitterUrl                 = null;
    SecondaryMenuButton secondaryMenuButton = null;
    ScheduleData scheduleData = null;
    Shareable shareable =null;
    Presenter presenter = null;
    PosterPresenterData posterPresenter = null;
    ContactInfo sponsorData = null;
    String shareMessageId = null;
    String shareUrl = null;
    String shareMessage = null;
    ItemTracker tileData = null;
    /**
     * Primitives default to 0 and false when their setters are never called, rather than null.
     */
    int position;
    boolean enabled;

    /**
     * The activity is required up front; all other state starts empty.
     */
    public MenuState(Activity activity) {
        this.activity = activity;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void useExpoHubName() {
        this.sourceName = "ExpoHub";
    }

    public final void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public final void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public final void setEventTask(BookmarkActions eventTask) {
        this.eventTask = eventTask;
    }

    public final void setBooth(BoothData booth) {
        this.booth = booth;
    }

    public final void setConference(Conference conference) {
        this.conference = conference;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setShareMessageId(String shareMessageId) {
        this.shareMessageId = shareMessageId;
    }

    public final void setMenuConfig(OnMenuRefreshListener menuConfig) {
        this.menuConfig = menuConfig;
    }

    public final void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public final void setSponsorData(ContactInfo sponsorData) {
        this.sponsorData = sponsorData;
    }

    /**
     * Stores into posterData.
     */
    public final void setPoster(PosterData poster) {
        this.posterData = poster;
    }

    public final void setPosterPresenter(PosterPresenterData posterPresenter) {
        this.posterPresenter = posterPresenter;
    }

    public final void setPresentation(Presentation presentation) {
        this.presentation = presentation;
    }

    public final void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    public final void setScheduleData(ScheduleData scheduleData) {
        this.scheduleData = scheduleData;
    }

    public final void setSecondaryMenuButton(SecondaryMenuButton secondaryMenuButton) {
        this.secondaryMenuButton = secondaryMenuButton;
    }

    public final void setMenuAction(MenuSelectionListener menuAction) {
        this.menuAction = menuAction;
    }

    /**
     * Accepts only the concrete ShareableImpl, but stores it under the Shareable interface type.
     */
    public final void setShareable(ShareableImpl shareable) {
        this.shareable = shareable;
    }

    /**
     * Stores into tileData.
     */
    public final void setTile(ItemTracker tile) {
        this.tileData = tile;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final void setMenuSetting(BoothToggleCallbacks menuSetting) {
        this.menuSetting = menuSetting;
    }

    public final void setAccountDetails(AccountDetails accountDetails) {
        this.accountDetails = accountDetails;
    }
}
