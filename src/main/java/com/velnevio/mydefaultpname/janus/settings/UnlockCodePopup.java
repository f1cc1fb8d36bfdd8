/*
 * Activity shown as a dialog in which the user types an unlock code. onCreate fills the title and
 * message from the launching Intent, wires the cancel and continue buttons to their listeners and
 * forces the soft keyboard open. On continue, submitUnlockCode looks up the lower-cased code in
 * the local app-data store. A match enqueues container work for that app's event, closes the popup
 * and posts an UnlockEvent. An empty or unknown code is reported in the message view, and the
 * popup stays open.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import events.UnlockEvent;
import app.session.SessionState;
import app.view.ViewUtils;
import app.util.AppHelper;
import common.ui.DarkenTouchListener;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore;

public class UnlockCodePopup extends Activity  {
	public static final int REQUEST_CODE = 0;

	@BindView(R.id.title_tv)
	TextView titleView;

	@BindView(R.id.message_tv)
	TextView messageView;

	@BindView(R.id.cancel_tv)
	TextView cancel;

	@BindView(R.id.continue_tv)
	TextView continueTv;

	@BindView(R.id.unlock_code)
	EditText unlockCode;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ios_unlock_code_dialog);
		// Binding has to follow setContentView, because ButterKnife looks up the annotated views
		// in the inflated layout.
		ButterKnife.bind(this);
		Intent aIntent = this.getIntent();
		
		CharSequence title = aIntent.getCharSequenceExtra("titleExtra");
	    CharSequence message = aIntent.getCharSequenceExtra("messageExtra");
	    
	    // With a title, the message goes under it as HTML; without one, the message moves into the
	    // title view and the message view is shrunk to zero size.
	    if (AppHelper.hasText(title)) {
	    	titleView.setText(title);
	    	messageView.setText(Html.fromHtml(message.toString()));
	    } else {
	    	titleView.setText(Html.fromHtml(message.toString()));
	    	ViewUtils.setZeroSize(messageView);
	    }

		cancel.setOnClickListener(new CancelClickListener(this));
		cancel.setOnTouchListener(new DarkenTouchListener());
		continueTv.setOnClickListener(new ContinueClickListener(this));
		continueTv.setOnTouchListener(new DarkenTouchListener());

		InputMethodManager imm = (InputMethodManager)this.getSystemService(
			      Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard at once, so the code can be typed without tapping the
		// field first.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	  }

	static void hideKeyboard(UnlockCodePopup unlockCodePopup) {
		InputMethodManager imm = (InputMethodManager) unlockCodePopup.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(unlockCodePopup.unlockCode.getWindowToken(), 0);
	}

	final void submitUnlockCode() {
		Editable typed =unlockCode.getText();

		if(AppHelper.hasText(typed)){
			String typedValue = typed.toString();
			JanusAppDataStore localEAAPRepository = new JanusAppDataStore(getApplicationContext());

			SessionState filter = new SessionState();
			// Typing ABC searches the store for the label value abc.
			filter.putLabel("unlockCode", typedValue.toLowerCase());

			JanusAppData janusApp = (JanusAppData) localEAAPRepository.findFirst(filter);
			if (janusApp != null) {
				OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(ContainerWorkService.class);
				Data.Builder inputDataBuilder = new Data.Builder();
				inputDataBuilder.putString("containerEventIdExtra", janusApp.getEventId());
				Data input = inputDataBuilder.build();
				OneTimeWorkRequest workRequest = requestBuilder.setInputData(input).build();
				// Unique work named containerWork with REPLACE means a new successful submit
				// replaces any unfinished container job instead of queueing a second one.
				WorkManagerImpl.getInstance(this).enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, workRequest);

				InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(unlockCode.getWindowToken(), 0);

				finish();

				// Subscribers on the default EventBus hear only of a successful unlock; nothing is
				// posted for an empty or unmatched code.
				EventBus.getDefault().post(new UnlockEvent());
			} else {
				// The error message shows the code as the user typed it, not the lower-cased form
				// used for the search.
				messageView.setText(getString(R.string.invalid_unlock_code, typedValue));
			}
		} else {
			messageView.setText(getString(R.string.no_event_code_entered));
		}
	}

}
