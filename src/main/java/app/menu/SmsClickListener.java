package app.menu;

import android.view.View;

import android.content.Intent;
import android.net.Uri;

import com.velnevio.eventsatfmi.R;
import app.util.AppHelper;

/**
 * Text message: starts a text message to the contact's cell phone, or says there is no number.
 */
final class SmsClickListener implements View.OnClickListener {
    final ContactMenuItem owner;

    SmsClickListener(ContactMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String phone = owner.shareTarget != null ? owner.shareTarget.getCellPhone() : null;
        if (AppHelper.hasText(phone)) {
            v.getContext().startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
        } else {
            AppHelper.showToast(v.getContext(), v.getContext().getString(R.string.no_phone_to_call));
        }
    }
}
