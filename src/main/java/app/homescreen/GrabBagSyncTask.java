/*
 * Network task that fetches grab bag grids for the conference's event. download reads the stored
 * Brickwall grids and the account's role tiles and sends each widget through processWidget. A
 * widget of type grabBag or with action 58 gets a feed URL from selectGrabBagJson. loadGrid
 * fetches that feed with Retrofit, saves it as an ImageTile tagged GrabBag, then feeds its child
 * widgets back through processWidget, so nested grab bags are followed recursively. isEnabled
 * applies the same widget and feed tests to decide whether there is anything to fetch.
 */
package app.homescreen;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenDownloaderRester;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridStore;
import com.velnevio.mydefaultpname.home.HomeScreenTypedDaoHolder;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.network.ConferenceNetworkTask;
import com.velnevio.mydefaultpname.tiles.ImageTile;
import com.velnevio.mydefaultpname.tiles.TileRowRepository;

import app.di.RetrofitClients;
import app.session.AppUserRepository;
import app.session.SessionState;
import app.util.AppHelper;

import org.greenrobot.eventbus.EventBus;

import widget.WidgetEvent;

import retrofit2.Call;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class GrabBagSyncTask extends ConferenceNetworkTask {

    /**
     * Blocks the calling thread, since Call.execute waits for the response. An IOException is
     * swallowed, so no exception reaches processWidget and it still returns true.
     */
    private void loadGrid(HomeScreenWidget homescreenwidget, String url) {
        String eventId = conference.getEventId();
        String clientId = conference.getClientId();
        // The URL is split at its last slash into a base that keeps the slash and a path, so
        // "a/b/c.json" gives base "a/b/" and path "c.json". With no slash the base is empty and
        // the whole string is the path.
        String baseUrl = url.substring(0, url.lastIndexOf('/') + 1);
        String path = url.substring(url.lastIndexOf('/') + 1);
        Call<HomeScreenGrid> gridCall = RetrofitClients.getClient(baseUrl).create(HomeScreenDownloaderRester.class).getHomeScreenGrid(path);
        if (gridCall != null) {
            try {
                retrofit2.Response response = gridCall.execute();
                HomeScreenGrid homescreengrid = (HomeScreenGrid) response.body();
                if (homescreengrid != null) {
                    // The GrabBag grid type matches the gridType label ImagePrefetchSync queries,
                    // and the parent widget's id is kept as a string.
                    homescreengrid.setGridType("GrabBag");
                    homescreengrid.setGrabBagWidgetId((new StringBuilder()).append(homescreenwidget.getId()).toString());
                    ImageTile imagetile = new ImageTile(eventId, clientId, homescreengrid);
                    // Saved before its child widgets are processed, so a parent grid is stored
                    // before any nested grid.
                    imagetile.save();
                    if (homescreengrid.getWidgets() != null) {
                        for (HomeScreenWidget homescreenwidget1 : homescreengrid.getWidgets()) {
                            if (homescreenwidget1 == null)
                                continue;
                            // Child grab bags trigger their own loadGrid here, and their boolean
                            // results are not collected.
                            processWidget(homescreenwidget1);
                        }

                    }
                }
            } catch (IOException e) {
            }
        }
    }

    // Returns false only when handling a grab bag widget failed.
    private boolean processWidget(HomeScreenWidget homescreenwidget) {
        // action 58 also marks a grab bag widget
        if (homescreenwidget.getType().equals("grabBag") || homescreenwidget.getAction() == 58) {
            // An exception from feed selection, loading or posting skips the WidgetEvent and
            // returns false. When no feed is found, loadGrid is skipped but the event is still
            // posted.
            try {
                String url = selectGrabBagJson(homescreenwidget);
                if (url != null) {
                    loadGrid(homescreenwidget, url);
                }
                // Posted after loadGrid returns, so subscribers hear of the widget after its grid,
                // if any, has been saved.
                EventBus.getDefault().post(new WidgetEvent((new StringBuilder()).append(homescreenwidget.getId()).toString()));
            } catch (Exception exception) {
                return false;
            }
        }
        return true;
    }

    // The development feeds apply only to their matching account keys.
    private String selectGrabBagJson(HomeScreenWidget widget) {
        // Preference order is the first dev feed, the second dev feed, the alternate feed, then
        // the production feed; a dev feed whose key does not match falls through. For example, a
        // widget with Dev1 and Prod set under another account key gets Prod.
        if (AppHelper.hasText(widget.getGrabBagJsonDev1())) {
            String accountKey = conference.getAccount().getAccountKey();
            if ("PPPP1111".equals(accountKey)) {
                return widget.getGrabBagJsonDev1();
            }
        }
        if (AppHelper.hasText(widget.getGrabBagJsonDev2())) {
            String accountKey = conference.getAccount().getAccountKey();
            String s = "VVVV1111";
            if (s.equals(accountKey)) {
                return widget.getGrabBagJsonDev2();
            }
        }
        if (AppHelper.hasText(widget.getGrabBagJsonAlt())) {
            return widget.getGrabBagJsonAlt();
        }
        if (AppHelper.hasText(widget.getGrabBagJsonProd())) {
            return widget.getGrabBagJsonProd();
        }
        return null;
    }

    @Override
    public final boolean download() {
        // Of these lookups only the event id is used later; the client id and the holders,
        // repository and DAO built below are not kept.
        String eventId = conference.getEventId();
        conference.getClientId();
        new HomeScreenTypedDaoHolder(EventScribeApplication.getInstance(), 0);
        AppUserRepository repository = new HomeScreenGridStore(EventScribeApplication.getInstance());
        SessionState sessionState = new SessionState();
        sessionState.putLabel("appEventID", eventId);
        sessionState.putLabel("gridType", "Brickwall");
        // The list is read before any fetch, so grids saved during this run are not revisited from
        // it.
        List<HomeScreenGrid> gridList = repository.query(sessionState);
        // Stays true until any processWidget call fails; later widgets are still processed after a
        // failure.
        boolean flag = true;
        new HomeScreenTypedDaoHolder(EventScribeApplication.getInstance(), 1);
        new TileRowRepository(EventScribeApplication.getInstance());
        new com.velnevio.mydefaultpname.tiles.SubwidgetDao(EventScribeApplication.getInstance());
        if (gridList != null && gridList.size() > 0) {
            for (int i = 0; i < gridList.size(); i++) {
                Iterator<HomeScreenWidget> iterator = gridList.get(i).getWidgetsCollection().iterator();
                while (iterator.hasNext()) {
                    if (!processWidget(iterator.next())) {
                        flag = false;
                    }
                }
                // The role tiles loop sits inside the grid loop, so with N Brickwall grids they
                // are handled N times, and not at all when no grid exists.
                for (HomeScreenWidget homescreenwidget : conference.getAccount().getRoleTiles()) {
                    if (!processWidget(homescreenwidget)) {
                        flag = false;
                    }
                }
            }
        }
        return flag;
    }

    @Override
    public final boolean isEnabled() {
        // A home screen version of 1 or lower disables the task before any database read.
        if (conference.getConfig().getHomeScreenVersion() <= 1) {
            return false;
        }
        String eventId = conference.getEventId();
        conference.getClientId();
        AppUserRepository repository = new HomeScreenGridStore(EventScribeApplication.getInstance());
        SessionState sessionState = new SessionState();
        sessionState.putLabel("appEventID", eventId);
        sessionState.putLabel("gridType", "Brickwall");
        List<HomeScreenGrid> view = repository.query(sessionState);
        // Returns true at the first grab bag widget with a usable feed. The feed tests match
        // selectGrabBagJson in another order, and since each is checked on its own they give the
        // same yes-or-no answer.
        if (view != null && view.size() > 0) {
            for (int i = 0; i < view.size(); i++) {
                HomeScreenWidget homescreenwidget;
                for (Iterator iterator = view.get(i).getWidgetsCollection().iterator(); iterator.hasNext(); ) {
                    homescreenwidget = (HomeScreenWidget) iterator.next();
                    if (!homescreenwidget.getType().equals("grabBag") &&
                            homescreenwidget.getAction() != 58) {
                        continue;
                    }
                    if (AppHelper.hasText(homescreenwidget.getGrabBagJsonProd())) {
                        return true;
                    }
                    if (AppHelper.hasText(homescreenwidget.getGrabBagJsonAlt())) {
                        return true;
                    }
                    if (AppHelper.hasText(homescreenwidget.getGrabBagJsonDev1())) {
                        String accountKey = conference.getAccount().getAccountKey();
                        if ("PPPP1111".equals(accountKey)) {
                            return true;
                        }
                    }
                    if (AppHelper.hasText(homescreenwidget.getGrabBagJsonDev2())) {
                        String accountKey = conference.getAccount().getAccountKey();
                        String s5 = "VVVV1111";
                        if (s5.equals(accountKey)) {
                            return true;
                        }
                    }
                }

            }

        }
        return false;
    }

    public GrabBagSyncTask(Conference conference) {
        super(conference);
    }
}
