/*
 * Network task that queues image URLs for each widget in the event's stored GrabBag grids, the
 * grid type GrabBagSyncTask saves. fillQueue walks each grid's widgets and passes queueUrl each
 * image name prefixed with the grid's image base URL. That covers icons, widget images,
 * backgrounds, hero images, ad images and tile row subwidgets, plus web links that point at image
 * files. Web links to PDFs instead go to the shared executor as FileDownloadTask jobs that save
 * into the public downloads folder.
 */
package app.homescreen;

import android.os.Environment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridStore;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;

import app.concurrent.SharedExecutor;
import app.session.AppUserRepository;
import app.session.SessionState;
import app.util.AppHelper;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class ImagePrefetchSync extends BaseNetworkTask {

    public ImagePrefetchSync(Conference conference) {
        super(conference);
    }

    /**
     * Passes the GrabBagSyncTask to BaseNetworkTask together with the conference.
     */
    public ImagePrefetchSync(Conference conference, GrabBagSyncTask grabbagsynctask) {
        super(conference, grabbagsynctask);
    }

    @Override
    public final void fillQueue() {
        AppUserRepository allWidgets = new HomeScreenGridStore(EventScribeApplication.getInstance());
        SessionState widgetSessionState = new SessionState();
        widgetSessionState.putLabel("appEventID", conference.getEventId());
        widgetSessionState.putLabel("gridType", "GrabBag");
        // Only this event's grids with gridType GrabBag are read; an empty list queues nothing.
        List widgetList = allWidgets.query(widgetSessionState);
        for (Iterator grid = widgetList.iterator(); grid.hasNext(); ) {
            HomeScreenGrid grid2 = (HomeScreenGrid) grid.next();
            Iterator hswidget = grid2.getWidgetsCollection()
                    .iterator();
            while (hswidget.hasNext()) {
                HomeScreenWidget hsw = (HomeScreenWidget) hswidget.next();
                // Icon and image names depend on the widget type, while most checks below apply to
                // any widget. URLs are joined by plain concatenation, so base "img/" and name
                // "a.png" give "img/a.png" with no slash added.
                if ("iconView".equals(hsw.getType()) && AppHelper.hasText(hsw.getIconName())) {
                    queueUrl((new StringBuilder())
                            .append(grid2.getImageBaseUrl())
                            .append(hsw.getIconName()).toString());
                }
                if ("imageView".equals(hsw.getType()) && AppHelper.hasText(hsw.getImageName())) {
                    queueUrl((new StringBuilder())
                            .append(grid2.getImageBaseUrl())
                            .append(hsw.getImageName()).toString());
                }
                if (AppHelper.hasText(hsw.getBgImage())) {
                    queueUrl((new StringBuilder())
                            .append(grid2.getImageBaseUrl())
                            .append(hsw.getBgImage()).toString());
                }
                if (AppHelper.hasText(hsw.getBackgroundPhoneImage())) {
                    queueUrl((new StringBuilder())
                            .append(grid2.getImageBaseUrl())
                            .append(hsw.getBackgroundPhoneImage())
                            .toString());
                }
                if (AppHelper.hasText(hsw.getPhoneImage())) {
                    queueUrl((new StringBuilder())
                            .append(grid2.getImageBaseUrl())
                            .append(hsw.getPhoneImage()).toString());
                }
                // Each icon in the widget's icon collection with a non-empty name adds one URL.
                for (Iterator icon = hsw.getIconCollection()
                        .iterator(); icon.hasNext();) {
                    HomeScreenIcon icon2 = (HomeScreenIcon) icon.next();
                    if (AppHelper.hasText(icon2.getIconName())) {
                        queueUrl((new StringBuilder())
                                .append(grid2.getImageBaseUrl())
                                .append(icon2.getIconName()).toString());
                    }
                }
                // The three hero image slots are each queued when set, whatever the widget type.
                if (AppHelper.hasText(hsw.getHeroImage1()))
                    queueUrl((new StringBuilder())
                            .append(grid2.getImageBaseUrl())
                            .append(hsw.getHeroImage1()).toString());
                if (AppHelper.hasText(hsw.getHeroImage2()))
                    queueUrl((new StringBuilder())
                            .append(grid2.getImageBaseUrl())
                            .append(hsw.getHeroImage2()).toString());
                if (AppHelper.hasText(hsw.getHeroImage3()))
                    queueUrl((new StringBuilder())
                            .append(grid2.getImageBaseUrl())
                            .append(hsw.getHeroImage3()).toString());
                // For heroImage widgets the landscape and portrait names are both appended without
                // a text check.
                if ("heroImage".equals(hsw.getType())) {
                    queueUrl((new StringBuilder())
                            .append(grid2.getImageBaseUrl())
                            .append(hsw.getLandImage()).toString());
                    queueUrl((new StringBuilder())
                            .append(grid2.getImageBaseUrl())
                            .append(hsw.getPortImage()).toString());
                }
                // Ad views are scanned only on adView widgets, and each ad with an image name adds
                // one URL.
                if ("adView".equals(hsw.getType())) {
                    AdView add;
                    for (Iterator i = hsw
                            .getAdViewCollection().iterator(); i.hasNext(); ) {
                        add = (AdView) i.next();
                        if (AppHelper.hasText(add.getImageName()))
                            queueUrl((new StringBuilder())
                                    .append(grid2.getImageBaseUrl())
                                    .append(add.getImageName()).toString());
                    }

                }
                // Image web links are queued as they are, without the grid's base URL.
                if (AppHelper.hasText(hsw.getWebLink()) && AppHelper.isImageFile(hsw.getWebLink()))
                    queueUrl(hsw.getWebLink());
                // A null tile row collection or subwidget list is skipped, and only subwidgets of
                // type 1 add a URL.
                if (hsw.getTileRowCollection() != null) {
                    TileRow tr;
                    for (Iterator k = hsw
                            .getTileRowCollection().iterator(); k.hasNext();
                         ) {
                        tr = (TileRow) k.next();
                        if (tr.getSubwidgetCollection() != null) {
                            Subwidget swt;
                            for (Iterator subwidgets = tr.getSubwidgetCollection()
                                    .iterator(); subwidgets.hasNext(); ) {
                                swt = (Subwidget) subwidgets.next();
                                if (swt.getType() == 1) {
                                    // Only here a slash goes between base and name, so base "img"
                                    // and name "a.png" give "img/a.png".
                                    queueUrl((new StringBuilder())
                                            .append(grid2.getImageBaseUrl())
                                            .append("/")
                                            .append(swt.getImageName()).toString());
                                }
                            }
                        }
                    }
                }

                // PDF links are downloaded once into the public downloads folder
                if (AppHelper.hasText(hsw.getWebLink()) && AppHelper.isPdf(hsw.getWebLink())) {
                    File targetFile;
                    // The target name comes from AppHelper.getFileNameFromUrl, so two links with
                    // the same file name map to one file and the later one is skipped once that
                    // file exists.
                    File targetDest = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS);
                    String urlString = hsw.getWebLink();
                    File destination = new File(targetDest, AppHelper.getFileNameFromUrl(urlString));
                    targetFile = destination;
                    // The download runs on the shared executor, so fillQueue neither waits for it
                    // nor depends on its result.
                    if (!targetFile.exists()) {
                        File file = targetFile;
                        SharedExecutor.INSTANCE.execute(new FileDownloadTask(urlString, file));
                    }
                }
            }
        }
    }

}
