package app.menu;

import android.view.View;

import com.velnevio.eventsatfmi.R;
import app.util.AppHelper;

/**
 * Office phone: dials the contact's office phone, or says there is no number.
 */
final class CallClickListener implements View.OnClickListener {
    final ContactMenuItem owner;

    CallClickListener(ContactMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Devices without telephony ignore the click, as for the cell phone.
        if (!AppHelper.hasTelephony()) {
            return;
        }
        String phone = owner.shareTarget != null ? owner.shareTarget.getOfficePhone() : null;
        if (AppHelper.hasText(phone)) {
            AppHelper.dialPhone(v.getContext(), phone);
        } else {
            AppHelper.showToast(v.getContext(), v.getContext().getString(R.string.no_phone_to_call));
        }
    }
}
