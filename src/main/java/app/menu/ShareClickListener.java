/*
 * Shares the current item by HTML email when a share target exists, taking the recipients,
 * subject, body and attachment from owner.shareable. Otherwise it sends code "37" to the menu
 * controller, if one is set.
 */
package app.menu;

import android.view.View;

import app.util.AppHelper;

final class ShareClickListener
    implements android.view.View.OnClickListener
{

    final SecondaryMenuItem owner;

    public void onClick(View view)
    {
        // The check is on shareTarget but the email data comes from shareable, so shareable must
        // be set whenever shareTarget is.
        if(owner.shareTarget != null)
            AppHelper.sendHtmlEmail(view.getContext(), owner.shareable.getEmailsTo(), owner.shareable.getEmailSubject(), owner.shareable.getEmailBody(), owner.shareable.getShareFile());
        else
        if(owner.menuController != null)
            owner.menuController.onMenuItemSelected("37");
    }

    ShareClickListener(SecondaryMenuItem secondarymenuitem)
    {
        super();
        owner = secondarymenuitem;
    }
}
