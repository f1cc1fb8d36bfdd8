package app.menu;

import android.view.View;

import app.navigation.Navigation;

/**
 * QR code: opens the QR code scanner.
 */
final class ScanCodeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Navigation.openSimpleScanner(v.getContext());
    }
}
