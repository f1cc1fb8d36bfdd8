/*
 * Binds the scanner view, logo and status text of JanusQrScannerActivity and clears them on
 * unbind. Every lookup is required and typed, so a layout without one of these ids, or with a
 * different view class, fails during binding.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class JanusQrScannerActivity_ViewBinding implements Unbinder {
  private JanusQrScannerActivity target;

  public JanusQrScannerActivity_ViewBinding(JanusQrScannerActivity target, View source) {
    this.target = target;

    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ZXingScannerView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
  }

  @Override
  public final void unbind() {
    JanusQrScannerActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.mScannerView = null;
    target.logo = null;
    target.statusView = null;
  }
}
