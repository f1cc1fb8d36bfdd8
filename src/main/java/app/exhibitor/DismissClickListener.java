/*
 * Dialog button handler that only closes its dialog. The map's category dialog uses it for its OK
 * button.
 */
package app.exhibitor;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
