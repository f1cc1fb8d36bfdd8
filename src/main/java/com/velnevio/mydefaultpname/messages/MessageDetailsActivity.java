package com.velnevio.mydefaultpname.messages;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

import app.dravoria.ActionBarFactory;
import app.navigation.Navigation;
import app.session.SessionState;
import app.util.AppHelper;

/**
 * One message sent to the user (opened from the message tile with its guid as the "messageId"
 * extra): title, sender, send time, the message text as HTML, its image and its link, which opens
 * when tapped. Opening the message marks it as viewed.
 */
public class MessageDetailsActivity extends BaseActivity {

	private MessageData message;

	@Override
	protected void setupViews() {
		menuHelper = ActionBarFactory.create(16, getConference());
		menuHelper.setTitle(getString(R.string.messages_list_title));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_details);

		MessageDataQuery messageQuery = new MessageDataQuery(getApplicationContext());
		SessionState state = new SessionState();
		state.putLabel("appEventID", getConference().getEventId());
		state.putLabel("guid", getIntent().getStringExtra("messageId"));
		message = messageQuery.findFirst(state);
		if (message == null) {
			finish();
			return;
		}
		if (!AppHelper.isTrueValue(message.getViewed())) {
			message.setViewed("1");
			messageQuery.update(message);
		}

		((TextView) findViewById(R.id.message_title_tv)).setText(message.getTitle());
		((TextView) findViewById(R.id.message_from_tv)).setText(message.getFrom());
		((TextView) findViewById(R.id.message_time_tv)).setText(sentTime());
		WebView body = (WebView) findViewById(R.id.message_body_wv);
		body.loadDataWithBaseURL(null, message.getMsg() == null ? "" : message.getMsg(),
				"text/html", "utf-8", null);

		ImageView image = (ImageView) findViewById(R.id.message_image_iv);
		if (AppHelper.hasText(message.getImage())) {
			analytics.displayImage(image, message.getImage());
		} else {
			image.setVisibility(View.GONE);
		}

		TextView link = (TextView) findViewById(R.id.message_link_tv);
		if (AppHelper.hasText(message.getLink())) {
			link.setText(message.getLink());
			link.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Navigation.openUrl(MessageDetailsActivity.this, message.getLink());
				}
			});
		} else {
			link.setVisibility(View.GONE);
		}
	}

	/** The send time in the device's date and time format; the stamp is in seconds. */
	private String sentTime() {
		try {
			long seconds = Long.parseLong(message.getSentUnixTimeStamp().trim());
			return DateUtils.formatDateTime(this, seconds * 1000L,
					DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
		} catch (RuntimeException e) {
			return "";
		}
	}
}
