/*
 * View binding for the profile screen. Its constructor looks up the required attendee photo
 * ImageView in the source view, and unbind throws IllegalStateException on every call.
 */
package com.velnevio.mydefaultpname.janus.profile;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class JanusProfileActivity_ViewBinding implements Unbinder {

    @SuppressWarnings("unused")
    public JanusProfileActivity_ViewBinding(JanusProfileActivity target, View source) {

        ImageView attendeePhoto = Utils.findRequiredViewAsType(source, R.id.attendeePhotoIV,
                "field 'attendeePhotoIV'", ImageView.class);
        // binding always fails here: the view is looked up but never bound
        throw null;
    }

    @Override
    @CallSuper
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
