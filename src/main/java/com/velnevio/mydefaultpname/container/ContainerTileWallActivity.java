/*
 * Shows a container's home screen as a tile wall. It loads the ContainerInfo matching
 * containerEventIdExtra and parses its menu JSON into a HomeScreenGrid, then builds tiles whose
 * clicks go through TileClickListenerFactory. If there is no row, no JSON, a null grid or a JSON
 * parse error, it opens ContainerSearchActivity with the same extra and finishes. The scroll
 * position is saved as an {x, y} array and restored later by ScrollRestoreTask.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.tiles.TileLayoutBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import bookmarks.AppDataStore;
import app.di.RetrofitClients;
import app.dravoria.ActionBarConfig;
import app.navigation.Navigation;
import app.session.SessionState;
import app.util.AppHelper;

public class ContainerTileWallActivity extends BaseActivity {

	@BindView(R.id.brickwall)
	TableLayout brickwall;
	@BindView(R.id.full_view)
	View fullView;
	@BindView(R.id.brickwall_scroller)
	ScrollView scrollView;

	private TileLayoutBuilder tileWall = null;
	private ContainerInfo containerInfo = null;
	private ContainerInfoDao containerDao = null;

	private void openSearchAndFinish() {
		Intent i = new Intent(this, ContainerSearchActivity.class);
		i.putExtra("containerEventIdExtra", getIntent().getStringExtra
				("containerEventIdExtra"));
		startActivity(i);
		finish();
	}

	/**
	 * A null grid is handled like missing JSON: the activity falls back to search and finishes.
	 */
	private void showGrid(HomeScreenGrid grid) {
		if (grid == null) {
			openSearchAndFinish();
		} else {
			tileWall = new TileLayoutBuilder(this, grid, scrollView, null);
			tileWall.setTileBackground(fullView);
			// hasBuckets defaults to false when the extra is absent. ContainerNavigator sets it to
			// true for type 0.
			tileWall.populateLayout(brickwall, getConference(), new TileClickListenerFactory(
					this, new TextClickListener(), new AppDataStore(this.getApplicationContext()), getIntent().getBooleanExtra("hasBuckets", false)));
		}
	}

	@Override
	protected final void setupViews() {
		menuHelper = new ActionBarConfig(0, this.getConference());

		// containerInfo is whatever onCreate loaded before super.onCreate ran, and it may be null
		// when no row matched.
		setBannerView(new BannerViewBinder(containerInfo, analytics).resolveBanner("Event"));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		resetEventState();

		containerDao = new ContainerInfoDao(this);

		SessionState sessionState = new SessionState();
		String containerEventIdExtra = getIntent().getStringExtra(
				"containerEventIdExtra");
		// When the extra is empty, no containerEventId label is added, so the lookup has no event
		// filter.
		if (AppHelper.hasText(containerEventIdExtra)) {
			sessionState.putLabel("containerEventId",
					containerEventIdExtra);
		}

		containerInfo = (ContainerInfo) containerDao.findFirst(sessionState);

		super.onCreate(savedInstanceState);

		// set the layout
		setContentViewAndBind(R.layout.container_tile_wall);

		// remove the window background
		getWindow().setBackgroundDrawable(null);

		Gson gson = RetrofitClients.getGson();
		try {
			if (containerInfo != null) {
				// The testing JSON wins only when it has text and the container JSON testing
				// setting is on. Otherwise the production JSON is used.
				if (containerInfo.getJsonTesting() != null
						&& AppHelper.hasText(containerInfo.getJsonTesting())
						&& AppHelper.getSettingsInfo(getApplicationContext()).isContainerJsonTesting()) {
					HomeScreenGrid grid = gson.fromJson(containerInfo.getJsonTesting(), HomeScreenGrid.class);
					showGrid(grid);
				} else if (containerInfo.getJson() != null
						&& AppHelper.hasText(containerInfo.getJson())) {
					HomeScreenGrid grid = gson.fromJson(containerInfo.getJson(), HomeScreenGrid.class);
					showGrid(grid);
				} else {
					openSearchAndFinish();
				}
			} else {
				openSearchAndFinish();
			}
		} catch (JsonSyntaxException e) {
			AppHelper.showToast(this, "Invalid json passed: "
					+ e.getMessage());
			openSearchAndFinish();
		}

		// finish() does not end onCreate, so this listener is attached even after a fallback to
		// search.
		View settings = findViewById(R.id.settings);
		settings.setOnClickListener(new SettingsClickListener(this));
	}

	@Override
		protected final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The array written in onSaveInstanceState is posted to the scroll view's queue, so the
		// scroll is applied after this method returns rather than at once.
		int[] scrollState = savedInstanceState.getIntArray("scrollState");
		if (scrollState != null) {
		scrollView.post(new ScrollRestoreTask(this, scrollState));
		}
	}

	@Override
	protected final void onResume() {
		resetEventState();
		super.onResume();
	}

	@Override
			protected final void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt("scrollState", scrollView.getScrollY());

		// Save scroll position state, along with instance state
		savedInstanceState.putIntArray("scrollState", new int[] {
				scrollView.getScrollX(), scrollView.getScrollY() });
	}

	/**
	 * Reached through SettingsClickListener on the settings view, and opens settings with argument
	 * 1.
	 */
	public void gotoSettings(
			@SuppressWarnings("UnusedParameters") View view) {
		Navigation.openSettings(this, 1);
	}

}
