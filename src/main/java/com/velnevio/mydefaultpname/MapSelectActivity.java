/*
 * Lists the current event's maps in a plain list screen, with search, the bookmark filter and the
 * session info bar switched off. filterItems queries the repository and stores the result in maps.
 * showResults then binds that list, and onItemClick reads it by position.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.session.SessionState;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.maps.MapData;
import mapdata.MapRepository;

import java.util.ArrayList;
import java.util.List;

public class MapSelectActivity extends BaseSearchActivity {
	MapRepository mapRepository = null;
	private List maps = new ArrayList();

	@Override
	public final void showResults(List results) {
		 // The adapter is built from the maps field as last set by filterItems, and each entry
		 // appears through its toString in the list_content view.
		 ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.menu_list_row, R.id.list_content, maps);
		 this.setListAdapter(adapter);		
		
	}
	
	
	@Override
	protected final void setupViews() {
		BannerViewBinder bvb = new BannerViewBinder(this.getAppInfo(), this.getBannerView(), this.analytics, this.getTileHelper());

		this.setBannerView(bvb.resolveBanner("Default"));
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	public final boolean hasSearch() {
		return false;
	}

	@Override
	public final boolean hasSessionInfoBar() {
		return false;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.mapRepository = new MapRepository(this);
	}
	
	@Override
	public final List filterItems(CharSequence query) {
		// The query text is not used, so every map for the current client and event comes back.
		SessionState filter = new SessionState();
		filter.putLabel("appClientID", EventScribeApplication.getAccountDetails().getAppClientID());
		filter.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		
		maps = mapRepository.query(filter);
		return this.maps;
	}

	@Override
	public final void onItemClick(AdapterView l, View v, int position, long id) {
		// Positions line up with maps because the adapter is built from that same list.
		MapData m = (MapData) this.maps.get(position);
	}	
	
}
