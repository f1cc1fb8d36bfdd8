/*
 * Builds the exhibitor hub screen. The expo text from the event config is split into an HTML info
 * block for the web view and an hours line. The expo schedule rows stored for the current client
 * and event are then queried and inflated one by one into the schedule container. setupViews
 * attaches the banner for the "Expo" key, and the instance is retained across configuration
 * changes.
 */
package app.exhibitor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.actionbar.fragments.BaseEventFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleDao;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import app.util.UiHelpers;

import app.session.AppUserRepository;
import app.session.SessionState;
import app.util.AppHelper;

import java.util.List;

public class ExhibitorHubFragment extends BaseEventFragment {

    
    /**
     * View references looked up in onCreateView after the base class has inflated the layout named
     * by getLayoutId.
     */
    WebView infoWebView = null;
    LinearLayout scheduleLayout = null;
    TextView hoursText = null;
    
    public ExhibitorHubFragment() {
        this.setRetainInstance(true);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        infoWebView = (WebView)findView(R.id.hub_info);
        scheduleLayout = (LinearLayout)findView(R.id.hub_schedule);
        hoursText = (TextView)findView(R.id.hub_hours);

        // The expo text holds two parts joined by "@@@". For example, "<p>Welcome</p>@@@Open 9-5"
        // puts "<p>Welcome</p>" in the web view and "Open 9-5" in the hours text. Without the
        // separator, only the web view is filled.
        String[] expo = getConference().getConfig().getExpoText().split("@@@");
        
        if(expo.length>0){
        	UiHelpers.loadHtml(infoWebView, expo[0], UiHelpers.webBodyFontSize());
        }
        
        if(expo.length>1){
        	hoursText.setText(expo[1]);
        }

    	AppUserRepository repo = new ExpoScheduleDao(getActivity());
    	SessionState filter = new SessionState();

    	// Both labels limit the query to schedule rows of this client and event.
    	filter.putLabel("appClientID", getConference().getClientId());
        filter.putLabel("appEventID", getConference().getEventId());

        List<ExpoScheduleData> data = repo.query(filter);
		//Get the inflater.
        LayoutInflater inf = getActivity().getLayoutInflater();
		for(ExpoScheduleData schedule : data){
        
			
			// Inflating against the schedule container with attachToRoot false gives the row its
			// layout parameters but returns the row itself. Its child views can then be found and
			// filled before the row is added below.
			View scheduleView = inf.inflate(R.layout.exhibitor_hub_schedule, scheduleLayout, false);
			
			TextView date = (TextView)scheduleView.findViewById(R.id.date);
			date.setText(schedule.getDate());
			
			TextView day = (TextView)scheduleView.findViewById(R.id.day);
			day.setText(schedule.getDay());
            // A color is applied only when the row supplies one, and a color string that fails to
            // parse falls back to black. The date color is shared by the day and date texts.
            if(AppHelper.hasText(schedule.getDateColor())){
            	int color = AppHelper.parseColorOr(getResources().getColor(R.color.black), schedule.getDateColor());
            	day.setTextColor(color);
            	date.setTextColor(color);
            }
			
            TextView start = (TextView)scheduleView.findViewById(R.id.start);
			start.setText(schedule.getStart());
            if(AppHelper.hasText(schedule.getTimeline1Color())){
            	int color = AppHelper.parseColorOr(getResources().getColor(R.color.black), schedule.getTimeline1Color());
            	start.setTextColor(color);
            }
            
            TextView end = (TextView)scheduleView.findViewById(R.id.end);
            end.setText(schedule.getEnd());
            if(AppHelper.hasText(schedule.getTimeline2Color())){
            	int color = AppHelper.parseColorOr(getResources().getColor(R.color.black), schedule.getTimeline2Color());
            	end.setTextColor(color);
            }
			
			scheduleLayout.addView(scheduleView);
        }
        return v;
    }
    
    @Override
	protected final int getLayoutId() {
		return R.layout.exhibitor_hub;
	}

    @Override
    protected final void setupViews() {
        BannerViewBinder bc = new BannerViewBinder(getAppInfo(), getBannerView(), imageLoader, 
        		((BaseActivity)getActivity()).getTileHelper());

        this.setBannerController(bc.resolveBanner("Expo"));

    }
    
    @Override
    public final void onResume() {
        super.onResume();
    }

	@Override
	public final String getTitle() {
		return FragmentType.EXHIBITOR_HUB.getName();
	}
}
