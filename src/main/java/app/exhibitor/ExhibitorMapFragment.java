package app.exhibitor;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.BaseEventFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;

import app.session.AppUserRepository;
import app.session.SessionState;
import app.util.AppHelper;

import image.display.ImageCacheHelper;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExhibitorMapFragment extends BaseEventFragment {
    WebView webView;
    List boothList;
    volatile boolean mapReady;
    private boolean eventHandled;
    InvalidateHandler invalidateHandler;
    private Handler coordsHandler;

    public ExhibitorMapFragment() {
        super();
        this.webView = null;
        this.boothList = null;
        this.mapReady = false;
        this.eventHandled = false;
        this.invalidateHandler = null;
        this.coordsHandler =new FinalCoordsHandler(this);
        this.setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        this.eventHandled = false;
        View view = super.onCreateView(inflater, viewGroup, bundle);
        this.webView = (WebView)view.findViewById(R.id.map);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.addJavascriptInterface(new MapJsBridge(), "ExhibitorMapFunction");
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setTextZoom(50);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.clearCache(true);
        this.webView.setInitialScale(1);
        this.webView.setBackgroundColor(0);
        this.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        this.webView.setLayerType(2, null);
        if (AppHelper.isBlank(this.getConference().getConfig().getExMapImage())) {
            view.findViewById(R.id.loading).setVisibility(View.GONE);
        } else {
            File file = ImageCacheHelper.getValidCachedFile(this.getConference().getConfig().getExMapImage());
            if (file == null) {
                this.imageLoader.loadImage(this.getConference().getConfig().getExMapImage(), new MapImageLoadListener(this));
            } else {
                this.webView.clearCache(true);
                this.webView.loadUrl("file:///android_asset/exhibitor_map.html");
                this.webView.setWebViewClient(new MapWebViewClient(this, file));
            }
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        InvalidateHandler invalidateHandler = this.invalidateHandler;
        if (invalidateHandler != null) {
            invalidateHandler.release();
            this.invalidateHandler = null;
        }
    }

    private void scheduleMapRedraw() {
        InvalidateHandler invalidateHandler = this.invalidateHandler;
        if (invalidateHandler != null) {
            invalidateHandler.scheduleInvalidate();
        }
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(BoothListEvent boothListEvent) {
        if (!this.eventHandled) {
            this.eventHandled = true;
            if (this.mapReady) {
                this.sendBoothCoords(boothListEvent.getBooths());
            } else {
                this.boothList = boothListEvent.getBooths();
            }
        }
    }

    private static String jsString(Object value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }

    private void loadCoords2(String coordsJson, boolean finish) {
        this.webView.loadUrl("javascript:loadCoords(" + jsString(coordsJson) + ")");
        if (finish) {
            this.webView.loadUrl("javascript:setCoords()");
            this.coordsHandler.sendMessageDelayed(new Message(), 3000);
        }
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(BoothIdEvent boothIdEvent) {
        this.webView.loadUrl("javascript:unselectCategory();");
        this.scheduleMapRedraw();
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(CategorySelectedEvent2 categorySelectedEvent) {
        this.webView.loadUrl("javascript:categorySelected('." + categorySelectedEvent.getCategoryName().replaceAll("[^A-Za-z0-9]", "") + "');");
        this.scheduleMapRedraw();
        String message = "'" + categorySelectedEvent.getCategoryName()
                + "' is now selected on map.";
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        if (message != null) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(this.getString(R.string.button_ok), new DismissClickListener());
        TextView textView = (TextView)builder.show().findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(VisitedToggledEvent visitedToggledEvent) {
        this.webView.loadUrl(String.format("javascript:toggleVisitedBooth(%s,%s, %s);", new Object[]{
                jsString(visitedToggledEvent.getBooth().getBoothID()),
                jsString(visitedToggledEvent.getBooth().getVisited()),
                jsString(visitedToggledEvent.getBooth().getBookmarked())
        }));
        this.scheduleMapRedraw();
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(BookmarkToggledEvent bookmarkToggledEvent) {
        this.webView.loadUrl(String.format("javascript:toggleFavBooth(%s,%s, %s);", new Object[]{
                jsString(bookmarkToggledEvent.getBooth().getBoothID()),
                jsString(bookmarkToggledEvent.getBooth().getBookmarked()),
                jsString(bookmarkToggledEvent.getBooth().getVisited())
        }));
        this.scheduleMapRedraw();
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(BoothVisitedEvent event) {
        this.webView.loadUrl(String.format("javascript:toggleVisitedBooth(%s,%s, %s);", new Object[]{
                jsString(event.getBooth().getBoothID()),
                jsString(event.getBooth().getVisited()),
                jsString(event.getBooth().getBookmarked())
        }));
        this.scheduleMapRedraw();
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(BoothBookmarkEvent event) {
        this.webView.loadUrl(String.format("javascript:toggleFavBooth(%s,%s, %s);", new Object[]{
                jsString(event.getBooth().getBoothID()),
                jsString(event.getBooth().getBookmarked()),
                jsString(event.getBooth().getVisited())
        }));
        this.scheduleMapRedraw();
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(InvalidateEvent invalidateEvent) {
        this.scheduleMapRedraw();
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(MapShowEvent mapShowEvent) {
        this.findView(R.id.loading).setVisibility(View.GONE);
        this.invalidateHandler = new InvalidateHandler(this.webView);
        this.webView.setVisibility(View.VISIBLE);
        this.scheduleMapRedraw();
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(BoothUpdatedEvent event) {
        while (this.webView.zoomOut());
        this.scheduleMapRedraw();
        new Handler().postDelayed(new HighlightBoothRunnable(this, event), 100);
    }

    static File cachedMapFile(ExhibitorMapFragment exhibitorMapFragment) {
        return ImageCacheHelper.getValidCachedFile(exhibitorMapFragment.getConference().getConfig().getExMapImage());
    }

    @Override
    public final String getTitle() {
        return FragmentType.EXHIBITOR_MAP.getName();
    }

    static void loadMapPage(ExhibitorMapFragment exhibitorMapFragment, File file) {
        exhibitorMapFragment.webView.clearCache(true);
        exhibitorMapFragment.webView.loadUrl("file:///android_asset/exhibitor_map.html");
        exhibitorMapFragment.webView.setWebViewClient(new MapWebViewClient(exhibitorMapFragment, file));
    }

    static void applyInitialSettings(ExhibitorMapFragment exhibitorMapFragment) {
        if (AppHelper.hasText(exhibitorMapFragment.getConference().getConfig().getExMapDim())) {
            String[] dimensions = EventScribeApplication.getConfigInfo().getExMapDim().replace(';', ',').split(",");
            exhibitorMapFragment.webView.loadUrl("javascript:setInitialDimensions(" + dimensions[0] + "," + dimensions[1] + ")");
        }
        String exhibitorColors = EventScribeApplication.getConfigInfo().getExhibitorColors();
        String firstFill = "#4169E1";
        String secondFill = "red";
        String thirdFill = "green";
        String fourthFill = "yellow";
        String[] fills;
        if (AppHelper.hasText(exhibitorColors) && (fills = exhibitorColors.split(",")).length == 4) {
            firstFill = fills[0];
            secondFill = fills[1];
            thirdFill = fills[2];
            fourthFill = fills[3];
        }
        String exFloorTextColor = EventScribeApplication.getConfigInfo().getExFloorTextColor();
        String firstText = "white";
        String secondText = "white";
        String thirdText = "black";
        String fourthText = "black";
        if (AppHelper.hasText(exFloorTextColor)) {
            String[] texts = exFloorTextColor.split(",");
            if (texts.length == 4) {
                firstText = texts[0];
                secondText = texts[1];
                thirdText = texts[2];
                fourthText = texts[3];
            }
        }
        exhibitorMapFragment.webView.loadUrl("javascript:setInitialColors(" + jsString(firstFill) + "," + jsString(firstText) + "," + jsString(secondFill) + "," + jsString(secondText) + "," + jsString(thirdFill) + "," + jsString(thirdText) + "," + jsString(fourthFill) + "," + jsString(fourthText) + ");");
        int floorFont = Integer.parseInt(EventScribeApplication.getConfigInfo().getExFloorFont());
        exhibitorMapFragment.webView.loadUrl("javascript:setInitialFont(" + floorFont + ");");
        if (AppHelper.hasText(exhibitorMapFragment.getConference().getConfig().getExFloorFontCo())) {
            int companyTextSize = Integer.parseInt(exhibitorMapFragment.getConference().getConfig().getExFloorFontCo()) / 12;
            exhibitorMapFragment.webView.loadUrl("javascript:setInitialCompanyTextSize(1);");
        }
        exhibitorMapFragment.webView.loadUrl("javascript:setInitialDisplayMode(" + exhibitorMapFragment.getConference().getConfig().getExMapLogoMode() + ", " + exhibitorMapFragment.getConference().getConfig().getExMapNameMode() + ");");
    }

    static void setMapImage(ExhibitorMapFragment exhibitorMapFragment, File file) {
        exhibitorMapFragment.webView.loadUrl("javascript:setMap(\"file://" + file.getAbsolutePath() + "\")");
    }

    static List loadBooths(ExhibitorMapFragment exhibitorMapFragment) {
        AppUserRepository boothDao = new BoothDataManager(exhibitorMapFragment.getContext());
        SessionState sessionState = new SessionState();
        sessionState.putLabel("appEventID", exhibitorMapFragment.getConference().getEventId());
        sessionState.putLabel("appClientID", exhibitorMapFragment.getConference().getClientId());
        return boothDao.query(sessionState);
    }

    // Passes booth coordinates to the page in batches of 40
    void sendBoothCoords(List list) {
        JSONObject boothJson;
        String coords;
        String[] parts;
        BoothData boothData;
        Iterator iterator;
        int count = 0;
        JSONArray coordsArray = new JSONArray();
        iterator = list.iterator();
        do {
            if (!iterator.hasNext()) {
                this.loadCoords2(coordsArray.toString(), true);
                return;
            }
            boothData = (BoothData)iterator.next();
            if (boothData.getMapCoords() == null) continue;
            coords = boothData.getMapCoords().replace(';', ',');
            parts = coords.split(",");
            try {
                if (parts.length >= 4) {
                    boothJson = new JSONObject();
                    boothJson.put("topLeftX", parts[0]);
                    boothJson.put("topLeftY", parts[1]);
                    boothJson.put("bottomRightX", parts[2]);
                    boothJson.put("bottomRightY", parts[3]);
                    boothJson.put("boothId", boothData.getBoothID());
                    boothJson.put("boothNum", boothData.getCompanyBoothNumber());
                    boothJson.put("isFav", boothData.getBookmarked());
                    boothJson.put("visited", boothData.getVisited());
                    boothJson.put("catName", "booths " + boothData.getCompanyKeywords().replace("|", "aaabbbaaa").replaceAll("[^A-Za-z0-9]", "").replace(' ', '\u0000').replace("aaabbbaaa", " "));
                    boothJson.put("compName", boothData.getCompanyDisplayName(false).replaceAll("\n", "").replaceAll("'", "").replaceAll("\"", ""));
                    if (AppHelper.hasText(boothData.getBoothColor())) {
                        boothJson.put("boothColor", boothData.getBoothColor());
                    }
                    if (boothData.hasLogo()) {
                        File file = ImageCacheHelper.getValidCachedFile(boothData.getBitmapURL());
                        if (file != null) {
                            boothJson.put("logo", file.getAbsolutePath());
                        }
                    }
                    coordsArray.put(boothJson);
                }
            }
            catch (JSONException ignored) {
            }
            if (++count < 40) continue;
            this.loadCoords2(coordsArray.toString(), false);
            count = 0;
            JSONArray nextArray = new JSONArray();
            coordsArray = nextArray;
        } while (true);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.exhibitor_map_frag;
    }

    @Override
    protected final void setupViews() {

    }
}
