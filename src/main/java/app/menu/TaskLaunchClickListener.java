/*
 * Starts a type-9 ActionTask with an empty id from the owner's activity, unless the account role
 * is "7".
 */
package app.menu;

import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import app.scanner.ActionTask;

final class TaskLaunchClickListener
    implements android.view.View.OnClickListener
{

    final ConfiguredMenuItem owner;

    public void onClick(View view)
    {
        // getRole must be non-null or equals throws, and owner.activity must be a BaseActivity.
        // Role "7" taps are ignored with no feedback.
        if(!owner.account.getRole().equals("7"))
        {
            (new ActionTask(9, (BaseActivity)owner.activity, "")).start();
        }
    }

    TaskLaunchClickListener(ConfiguredMenuItem configuredmenuitem)
    {
        super();
        owner = configuredmenuitem;
    }
}
