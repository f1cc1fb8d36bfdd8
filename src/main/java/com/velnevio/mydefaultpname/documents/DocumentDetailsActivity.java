package com.velnevio.mydefaultpname.documents;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetDao;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;

import java.io.File;
import java.util.List;

import app.dravoria.ActionBarFactory;
import app.session.SessionState;
import app.util.AppHelper;

/**
 * Details of one document, found by the "documentId" extra: its title, its details text and one
 * row per active asset. A PDF or MP3 asset already downloaded to the Downloads folder opens from
 * the file; one not downloaded yet opens from its URL; any other asset is a link.
 */
public class DocumentDetailsActivity extends BaseActivity {

	private DocumentData document = null;

	@Override
	protected final void setupViews() {
		menuHelper = ActionBarFactory.create(16, getConference());
		menuHelper.setTitle(getString(R.string.document_details_title));

		setBannerView(new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper()).resolveBanner("Default"));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.document_details);

		DocumentDao documentDao = new DocumentDao(getApplicationContext());
		document = (DocumentData) documentDao.findById(getIntent().getStringExtra("documentId"));
		// A document removed by a sync since the list was shown leaves nothing to display.
		if (document == null) {
			finish();
			return;
		}

		// The document's own colours, "r,g,b,a" text; a missing or malformed one keeps the default.
		int backgroundColor = app.util.UiHelpers.parseRgbaOrDefault(Color.WHITE, document.getBackgroundColor());
		int titleColor = app.util.UiHelpers.parseRgbaOrDefault(Color.BLACK, document.getForegroundColor());
		int textColor = app.util.UiHelpers.parseRgbaOrDefault(Color.BLACK, document.getTextColor());

		findViewById(R.id.document_details_layout).setBackgroundColor(backgroundColor);

		TextView titleTextView = (TextView) findViewById(R.id.document_title);
		titleTextView.setTextColor(titleColor);
		titleTextView.setText(AppHelper.hasText(document.getTitle()) ? document.getTitle() : document.getShortTitle());

		// The details are HTML; their links can be tapped.
		TextView detailsTextView = (TextView) findViewById(R.id.document_details);
		String details = document.getDetails();
		if (AppHelper.hasText(details)) {
			detailsTextView.setTextColor(textColor);
			detailsTextView.setText(Html.fromHtml(details));
			detailsTextView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			detailsTextView.setVisibility(View.GONE);
		}

		showAssets((LinearLayout) findViewById(R.id.document_assets), textColor);
	}

	/**
	 * Adds a row for each active asset of the document, in the assets' order.
	 */
	private void showAssets(LinearLayout assetsLayout, int textColor) {
		SessionState sessionState = new SessionState();
		sessionState.putLabel("appEventID", getConference().getEventId());
		sessionState.putLabel("appClientID", getConference().getClientId());
		sessionState.putLabel("documentId", document.getId());
		sessionState.putLabel("status", "Active");
		sessionState.setPageToken("CAST(\"order\" AS INTEGER)");
		List<DocumentAssetData> assets = new DocumentAssetDao(getApplicationContext()).query(sessionState);

		TextView assetsHeading = (TextView) findViewById(R.id.document_assets_heading);
		if (assets.isEmpty()) {
			assetsHeading.setVisibility(View.GONE);
			assetsLayout.setVisibility(View.GONE);
			return;
		}
		assetsHeading.setTextColor(textColor);

		// Downloaded files are kept where DocumentDownloadSync puts them, named after the URL.
		File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		LayoutInflater inflater = getLayoutInflater();
		for (DocumentAssetData asset : assets) {
			TextView row = (TextView) inflater.inflate(R.layout.document_asset_row, assetsLayout, false);
			row.setText(AppHelper.hasText(asset.getLabel()) ? asset.getLabel() : asset.getUrl());
			row.setTextColor(app.util.UiHelpers.parseRgbaOrDefault(textColor, asset.getForegroundColor()));
			if (AppHelper.hasText(asset.getBackgroundColor())) {
				row.setBackgroundColor(app.util.UiHelpers.parseRgbaOrDefault(Color.TRANSPARENT, asset.getBackgroundColor()));
			}

			View.OnClickListener listener;
			if (asset.isPdf() || asset.isMp3()) {
				File file = new File(downloadDir, AppHelper.getFileNameFromPath(asset.getUrl()));
				if (!file.exists()) {
					listener = new DocumentAssetOpenListener(this, asset);
				} else if (asset.isPdf()) {
					listener = new DocumentDownloadClickListener(this, file, asset);
				} else {
					listener = new DocumentAudioClickListener(this, file, asset);
				}
			} else {
				listener = new DocumentLinkClickListener(this, asset);
			}
			row.setOnClickListener(listener);

			assetsLayout.addView(row);
			getTileHelper().trackAssetViewed(asset);
		}
	}
}
