/*
 * Keeps the Janus configuration in two DAOs, one settings row and a set of label rows, and
 * converts between them and JanusJson. toTable flattens a downloaded JanusJson into a table row,
 * loadJson rebuilds a JanusJson from the stored row plus labels, and applyJson saves a new
 * download. syncSettings clears labels and rewrites the row from loadJson, and buildEventQuery
 * turns the stored look-ahead days into an event search query. In the download path syncSettings
 * runs before applyJson, and loadJson runs after both.
 */
package com.velnevio.mydefaultpname.janus;

import android.util.Log;

import com.velnevio.mydefaultpname.home.ConfigChangedEvent;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.tiles.ImageTile;
import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.session.AppUserRepository;
import app.session.SessionState;
import org.greenrobot.eventbus.EventBus;
import app.util.AppHelper;

public final class JanusRepository {
    private final JanusJsonDao eventDao;
    private final JanusLabelDao labelDao;

    public JanusRepository(JanusJsonDao janusJsonDao, JanusLabelDao janusLabelDao) {
        this.eventDao = janusJsonDao;
        this.labelDao = janusLabelDao;
    }

    /**
     * Each value is copied only when both its parent section and the value are present, so absent
     * values keep the table's defaults. The update timer is copied under the event endpoint check,
     * and the external login timer under the login endpoint check.
     */
    public static JanusJsonTable toTable(JanusJson janusJson) {
        JanusJsonTable janusJsonTable = new JanusJsonTable();
        if (janusJson.getUrls() != null && janusJson.getEventEndpoint() != null) {
            janusJsonTable.setEventEndpoint(janusJson.getEventEndpoint());
            janusJsonTable.setUpdateTimer(janusJson.getUpdateTimer());
        }
        if (janusJson.getAppearance() != null && janusJson.getBackgroundHexColor() != null) {
            janusJsonTable.setBackgroundHexColor(janusJson.getBackgroundHexColor());
        }
        if (janusJson.getAppearance() != null && janusJson.getNavigationBackgroundHexColor() != null) {
            janusJsonTable.setNavigationBackgroundHexColor(janusJson.getNavigationBackgroundHexColor());
        }
        if (janusJson.getAppearance() != null && janusJson.getNavigationForegroundHexColor() != null) {
            janusJsonTable.setNavigationForegroundHexColor(janusJson.getNavigationForegroundHexColor());
        }
        if (janusJson.getAppearance() != null && janusJson.getButtonHexColorRaw() != null) {
            janusJsonTable.setButtonHexColor(janusJson.getButtonHexColorRaw());
        }
        if (janusJson.getAppearance() != null && janusJson.getButtonTextHexColor() != null) {
            janusJsonTable.setButtonTextHexColor(janusJson.getButtonTextHexColor());
        }
        if (janusJson.getAppearance() != null && janusJson.getButtonIconHexColor() != null) {
            janusJsonTable.setButtonIconHexColor(janusJson.getButtonIconHexColor());
        }
        // The secondary menu is the only value checked without a parent section.
        if (janusJson.getSecondaryMenuJson() != null) {
            janusJsonTable.setSecondaryMenuJson(janusJson.getSecondaryMenuJson());
        }
        if (janusJson.getAppearance() != null && janusJson.getMenuBgHexColor() != null) {
            janusJsonTable.setMenuBgHexColor(janusJson.getMenuBgHexColor());
        }
        if (janusJson.getAppearance() != null && janusJson.getMenuFgHexColor() != null) {
            janusJsonTable.setMenuFgHexColor(janusJson.getMenuFgHexColor());
        }
        if (janusJson.getGeneral() != null && janusJson.getDaysLookAheadRaw() != null) {
            janusJsonTable.setDaysLookAhead(janusJson.getDaysLookAheadRaw());
        }
        if (janusJson.getGeneral() != null && janusJson.getDaysLookBackRaw() != null) {
            janusJsonTable.setDaysLookBack(janusJson.getDaysLookBackRaw());
        }
        if (janusJson.getUserAccount() != null && janusJson.getExternalLoginEndPoint() != null) {
            janusJsonTable.setExternalLogin(janusJson.getExternalLoginEndPoint());
            janusJsonTable.setExternalLoginTimer(janusJson.getExternalLoginTimer());
        }
        return janusJsonTable;
    }

    /**
     * Labels matching a fresh SessionState are deleted, and the settings row is rewritten from
     * what loadJson just read; the labels in that read are not saved back.
     */
    public final void syncSettings() {
        JanusJson loadJson = loadJson();
        SessionState query = new SessionState();
        this.labelDao.deleteWhere(query);
        this.eventDao.update(toTable(loadJson));
    }

    /**
     * Always returns a new JanusJson. With no stored row, only labels are set on it, and this
     * method leaves general, urls, user account and appearance unset.
     */
    public final JanusJson loadJson() {
        SessionState query = new SessionState();
        JanusJsonTable janusJsonTable = (JanusJsonTable) this.eventDao.findFirst(query);
        JanusJson janusJson = new JanusJson();
        if (janusJsonTable != null) {
            General general = new General();
            // Nullable columns are copied only when present, while the two timers are copied as
            // stored.
            if (janusJsonTable.getDaysLookAhead() != null) {
                general.setDaysLookAhead(janusJsonTable.getDaysLookAhead());
            }
            if (janusJsonTable.getDaysLookBack() != null) {
                general.setDaysLookBack(janusJsonTable.getDaysLookBack());
            }
            janusJson.setGeneral(general);
            Urls urls = new Urls();
            if (janusJsonTable.getEventEndpoint() != null) {
                urls.setEventEndpoint(janusJsonTable.getEventEndpoint());
            }
            urls.setUpdateTimer(janusJsonTable.getUpdateTimer());
            janusJson.setUrls(urls);
            UserAccount userAccount = new UserAccount();
            if (janusJsonTable.getExternalLogin() != null) {
                userAccount.setExternalLoginEndpoint(janusJsonTable.getExternalLogin());
            }
            userAccount.setExternalLoginTimer(janusJsonTable.getExternalLoginTimer());
            janusJson.setUserAccount(userAccount);
            Appearance appearance = new Appearance();
            if (janusJsonTable.getBackgroundHexColor() != null) {
                appearance.setBackgroundHexColor(janusJsonTable.getBackgroundHexColor());
            }
            if (janusJsonTable.getNavigationBackgroundHexColor() != null) {
                appearance.setNavigationBackgroundHexColor(janusJsonTable.getNavigationBackgroundHexColor());
            }
            if (janusJsonTable.getNavigationForegroundHexColor() != null) {
                appearance.setNavigationForegroundHexColor(janusJsonTable.getNavigationForegroundHexColor());
            }
            if (janusJsonTable.getButtonHexColor() != null) {
                appearance.setButtonHexColor(janusJsonTable.getButtonHexColor());
            }
            if (janusJsonTable.getButtonTextHexColor() != null) {
                appearance.setButtonTextHexColor(janusJsonTable.getButtonTextHexColor());
            }
            if (janusJsonTable.getButtonIconHexColor() != null) {
                appearance.setButtonIconHexColor(janusJsonTable.getButtonIconHexColor());
            }
            if (janusJsonTable.getMenuBgHexColor() != null) {
                appearance.setMenuBgHexColor(janusJsonTable.getMenuBgHexColor());
            }
            if (janusJsonTable.getMenuFgHexColor() != null) {
                appearance.setMenuFgHexColor(janusJsonTable.getMenuFgHexColor());
            }
            janusJson.setAppearance(appearance);
            // A missing or empty menu string leaves menus unset; otherwise Gson parses it into
            // SecondaryMenuJson and convertJsonMenu converts the result.
            if (janusJsonTable.getSecondaryMenuJson() != null && !janusJsonTable.getSecondaryMenuJson().isEmpty()) {
                janusJson.setMenus(new JanusMenus(new Gson().fromJson(janusJsonTable.getSecondaryMenuJson(), SecondaryMenuJson.class)));
                janusJson.convertJsonMenu();
            }
        }
        // Labels are read whether or not a row exists, using the same query object as the row
        // lookup.
        janusJson.setLabels(this.labelDao.query(query));
        return janusJson;
    }

    /**
     * Builds a search with sandbox and container flags at 0, page token start desc, and position
     * 20, and adds the search text as a tag on six fields when it has text.
     */
    public final SessionState buildEventQuery(CharSequence charSequence) {
        int daysLookAhead = loadJson().getDaysLookAhead();
        int daysLookBack = loadJson().getDaysLookBack();
        SessionState sessionState = new SessionState();
        sessionState.putLabel("isSandbox", "0");
        // Current time in whole seconds, used for both the sunrise override and the sunset notice.
        String str = "" + (System.currentTimeMillis() / 1000);
        long lookBackSeconds = (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysLookBack)) / 1000;
        sessionState.putLabel("containerFlag", "0");
        sessionState.putOverride("sunrise", str);
        sessionState.setSunsetNotice(str);
        sessionState.setPageToken("start desc");
        sessionState.setPosition(20);
        if (AppHelper.hasText(charSequence)) {
            String string = charSequence.toString();
            sessionState.putTag("event", string);
            sessionState.putTag("client", string);
            sessionState.putTag("city", string);
            sessionState.putTag("state", string);
            sessionState.putTag("country", string);
            sessionState.putTag("iconText", string);
        }
        // Upper start bound in seconds: with daysLookAhead 7 and a clock at 1,000,000 seconds, 7
        // days adds 604,800, giving 1,604,800.
        sessionState.putOverride("start", "" + ((TimeUnit.DAYS.toMillis(daysLookAhead) + System.currentTimeMillis()) / 1000));
        return sessionState;
    }

    /**
     * Steps run in order: convert menus, save the settings row, save the English and then the
     * French labels keyed by languageCode, then handle the grid. Any exception, including
     * requireNonNull on a missing label set, is logged and ends the method, and earlier saves stay
     * in place.
     */
    public final void applyJson(JanusJson janusJson) {
        AppUserRepository repository = this.labelDao;
        try {
            janusJson.convertJsonMenu();
            this.eventDao.save(toTable(janusJson));
            Objects.requireNonNull(janusJson.getLabels().getEnglish()).setLanguageCode("english");
            repository.save(janusJson.getLabels().getEnglish());
            Objects.requireNonNull(janusJson.getLabels().getFrench()).setLanguageCode("french");
            repository.save(janusJson.getLabels().getFrench());
            // Only when a grid is present is it forced to Brickwall, saved as an ImageTile and
            // announced to EventBus subscribers with a ConfigChangedEvent.
            if (janusJson.getGeneral() != null && janusJson.getGeneral().getGrid() != null) {
                HomeScreenGrid grid = janusJson.getGeneral().getGrid();
                grid.setGridType("Brickwall");
                new ImageTile("9381", "9381", grid).save();
                EventBus.getDefault().post(new ConfigChangedEvent());
            }
        } catch (Exception e) {
            Log.d("convertJsonMenu", String.valueOf(e));
        }
    }
}
