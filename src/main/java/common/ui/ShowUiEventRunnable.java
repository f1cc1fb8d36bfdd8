/*
 * Performs the UI action for one bus event on the owner's current activity, chosen by the type
 * code given at construction. The code must match the event's class, or the cast in run fails.
 */
package common.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.widget.Toast;

import com.velnevio.mydefaultpname.account.AccountRecordKey;
import com.velnevio.mydefaultpname.popups.IosToastActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;

import app.model.NameHolder;
import app.model.StringPair;
import app.model.TextHolder;
import app.messages.ToastMessage;

/**
 * Runs the UI action for one kind of bus event on the current activity.
 */
final class ShowUiEventRunnable implements Runnable {


    public final int eventType;
    final ActivityEventHandler owner;
    final Object event;
    
    ShowUiEventRunnable(ActivityEventHandler owner, Object event, int type){
		this.eventType = type;
		this.owner = owner;
		this.event = event;
	}
    
    @Override
    public final void run() {
        switch (eventType) {
        case 0:
            owner.currentActivity.startActivity(PopupActivity.createIntent(owner.currentActivity, null, ((TextHolder) event).getText()));
            break;
        case 1:
            StringPair obj = (StringPair) event;
            // The pair's second value becomes the title and the first the message.
            owner.showAlert(obj.getSecond(), obj.getFirst());
            break;
        case 2:
            Toast.makeText(owner.currentActivity, Html.fromHtml(((NameHolder) event).getName()), Toast.LENGTH_LONG).show();
            break;
        case 3:
        	Activity activity = owner.currentActivity;
        	ToastMessage toast = (ToastMessage) event;
        	Intent intent = new Intent(activity, IosToastActivity.class);
        	// Message, duration and both colors reach the toast activity as intent extras under
        	// these keys.
        	intent.putExtra("messageExtra", (CharSequence) toast.getMessage());
        	intent.putExtra("durationExtra", toast.getDuration());
        	intent.putExtra("bgExtra", toast.getBackgroundColor());
        	intent.putExtra("fgExtra", toast.getForegroundColor());
        	activity.startActivity(intent);
        	break;
        // Code 4, and any other unmatched code, is treated as an account record whose builder and
        // key drive the logout dialog.
        default:
            AccountRecordKey record = (AccountRecordKey) event;
            owner.showLogoutDialog(record.getRecord(), record.getKey());
            break;
        }
		
	}
	
}
