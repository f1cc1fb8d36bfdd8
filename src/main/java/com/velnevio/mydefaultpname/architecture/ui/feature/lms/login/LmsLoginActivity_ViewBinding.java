package com.velnevio.mydefaultpname.architecture.ui.feature.lms.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

/**
 * Binds the LMS login screen's web view and its loading panel.
 */
public final class LmsLoginActivity_ViewBinding implements Unbinder {
    private LmsLoginActivity target;

    public LmsLoginActivity_ViewBinding(LmsLoginActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.lms_login_webView, "field 'webView'", WebView.class);
        target.webViewLoading = Utils.findRequiredViewAsType(source, R.id.lms_login_webViewLoading, "field 'webViewLoading'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        LmsLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
        target.webViewLoading = null;
    }
}
