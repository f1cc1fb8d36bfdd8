/*
 * Builds a sync record from the typed message when the send menu item is chosen, stores it, passes
 * it to Navigation.startSync with success and error strings, and closes the screen. The post data
 * is one string joining the account key, event ID, company ID and URL-encoded message with "@@@".
 * The reset item only empties the text field.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

import app.dravoria.ActionBarConfig;
import app.navigation.Navigation;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user write a message about an exhibitor and queues it for
 * syncing.
 */
public class SendExhibitorInfoActivity extends BaseActivity {

	/**
	 * Bound in onCreate; buildExhibitorSyncData reads it and the reset action clears it.
	 */
	EditText	messageField;

	@Override
	protected final void setupViews() {
		menuHelper = new ActionBarConfig(3,
				getConference());
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_exhibitor_info);
		messageField = (EditText) findViewById(R.id.et_body);
	}

	/**
	 * Builds a SyncData carrying the message and stores it for syncing.
	 * 
	 * @return SyncData to send the text message.
	 */
	private SyncData buildExhibitorSyncData() throws SQLException {
		
		// insertSyncData runs before the method returns, so the record is already stored by the
		// time startSync receives it.
		SyncDataDao syncDataDao = new SyncDataDao(getApplicationContext(), getConference());

		SyncData sd = new SyncData();
		sd.setDataId("Send Exhibitor Info");
		sd.setDataType("SendExhibitorInfo");

		List<String> paramList2 = new ArrayList<String>();
		paramList2.add(EventScribeApplication.getAccountDetails().getAccountKey());
		paramList2.add(EventScribeApplication.getAccountDetails().getAccountEventID());
		paramList2.add(getIntent().getStringExtra("companyID"));
		// Encoding keeps the message a single field: "a@@@b" becomes "a%40%40%40b", so the join
		// separator cannot appear inside it; spaces become "+".
		paramList2.add(URLEncoder.encode(messageField.getText().toString()));

		// Field order is account key, event ID, company ID, message; for example
		// "K@@@E@@@C@@@hi+there".
		String data2 = TextUtils.join("@@@", paramList2);
		sd.setPostData(data2);

		syncDataDao.insertSyncData(sd);
		
		return sd;
		
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.send) {
			
			try {
				// If storing throws SQLException, no sync is started and the screen refreshes
				// instead; finish still runs in both cases.
				Navigation.startSync(getApplicationContext(), buildExhibitorSyncData(), 
						getString(R.string.send_exhibitor_info_success), 
						getString(R.string.send_exhibitor_info_error));
			} catch (SQLException e) {
				this.refreshOnUi();
			}
			
			finish();
			return true;
		} else if (item.getItemId() == R.id.reset) {
			// Only clears the field; nothing is stored or sent.
			messageField.setText("");
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

}
