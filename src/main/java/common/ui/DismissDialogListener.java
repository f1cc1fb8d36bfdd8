package common.ui;

import android.content.DialogInterface;

/**
 * OnClickListener implementation that will dismiss the dialog it was
 * attached to.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

}
