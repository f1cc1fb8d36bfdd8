/*
 * Scans QR codes and routes each result. Text containing "badging" goes to a badge scan handler.
 * Other text goes to a presenter click handler when the intent carries a presenterId, or otherwise
 * to a handler chosen from the scanned text, and the activity then closes. A QRBadgeScannedEvent
 * on the bus shows the progress bar and submits the data to the view model, whose response is
 * shown as a toast before the activity finishes. Pressing Back also posts a ScannerClosedEvent.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.os.Bundle;
import app.util.SharedHelpers;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.velnevio.mydefaultpname.badges.BadgeQrViewModel;
import com.velnevio.mydefaultpname.badges.BadgeScannedQr;
import com.velnevio.mydefaultpname.badges.QRBadgeResponse;
import com.velnevio.mydefaultpname.badges.QRBadgeScannedEvent;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import app.model.ScannerClosedEvent;
import app.util.AppHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class SimpleScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    private BadgeQrViewModel viewModel;
    private ProgressBar progressBar;
    private ZXingScannerView scannerView;

    @Override
    protected void setupViews() {
        setBannerView(new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper()).resolveBanner("Home"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Posted after the default Back handling has begun finishing the activity.
        EventBus.getDefault().post(new ScannerClosedEvent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velnevio.eventsatfmi.R.layout.qrscan);

        viewModel = new ViewModelProvider(this).get(BadgeQrViewModel.class);
        scannerView = (ZXingScannerView) findViewById(com.velnevio.eventsatfmi.R.id.scanner_view);

        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        scannerView.setFormats(formats);

        progressBar = (ProgressBar) findViewById(com.velnevio.eventsatfmi.R.id.progressbar);

        String title = getIntent().getStringExtra("titleExtra");
        if (title != null) {
            TextView statusView = (TextView) findViewById(com.velnevio.eventsatfmi.R.id.status_view);
            statusView.setText(title);
        }

        // Observed with this activity as lifecycle owner; each response hides the progress bar,
        // shows its message and finishes.
        viewModel.getResponse().observe(this, response -> showBadgeResponse(this, response));
    }

    public static void showBadgeResponse(SimpleScannerActivity self, QRBadgeResponse response) {
        self.progressBar.setVisibility(View.INVISIBLE);

        AppHelper.showToast(self, response.getTransactionMessage());
        self.finish();
    }

    /**
     * Priority 1 delivers this event here before default-priority subscribers on the same thread.
     */
    @Subscribe(priority = 1)
    public void onEvent(QRBadgeScannedEvent event) {
        progressBar.setVisibility(View.VISIBLE);

        viewModel.submitQrData(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera and detaches the handler, so no result arrives while the activity is
        // paused.
        scannerView.stopCamera();
        scannerView.setResultHandler(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        // Unlike the other branch, the badge branch does not finish here; the activity stays open
        // until the view-model response arrives.
        if (rawResult.getText().contains("badging")) {
            new BadgeScannedQr().handleScan(this, rawResult.getText(), getConference());
        } else {
            String contents = rawResult.getText();
            String presenterId = getIntent().getStringExtra("presenterId");

            (AppHelper.hasText(presenterId) ? new v4.PresenterClickListener(presenterId, 0) : SharedHelpers.createScanHandler(contents))
                    .handleScan(this, rawResult.getText(), getConference());
            finish();
        }
    }
}
