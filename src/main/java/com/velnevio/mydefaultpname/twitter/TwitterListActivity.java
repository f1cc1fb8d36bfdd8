package com.velnevio.mydefaultpname.twitter;

import android.os.Bundle;
import android.view.MenuItem;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.twitter.sdk.android.tweetui.m_2;

import app.dravoria.ActionBarFactory;

import com.twitter.sdk.android.tweetcomposer.TweetComposer;

/**
 * An activity to display the Twitter lists created in the Twitter Service
 */
public class TwitterListActivity extends BaseActivity {

	private String hashtag;

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.base.BaseActivity#setupViews()
	 */
	@Override
	protected final void setupViews() {
		// The menu helper is given the hashtag read in onCreate, so it only gets a value if this
		// runs after that assignment.
		menuHelper = ActionBarFactory.create(21, getConference());
		menuHelper.setTitle(hashtag);
	}
	
	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The hashtag is stored before super.onCreate, so it is already set if setupViews runs
		// during that call.
		this.hashtag = getIntent().getStringExtra("hashtag");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.twitter_timeline);
		new m_2();
		// Creation never completes normally; it always ends in a NullPointerException here.
		throw null;
	}

	/**
	 * Launches a popup to CREATE a new tweet with the hashtag pre-filled in
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.tweet) {
			TweetComposer.Builder clickListener = new TweetComposer.Builder(this);
			// If the intent had no "hashtag" extra, string concatenation makes the pre-filled text
			// "null ".
			clickListener.text(hashtag + " ");
			clickListener.show();
			
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
