package com.velnevio.mydefaultpname.janus.profile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.velnevio.eventsatfmi.R;

/**
 * The event picker's profile screen: its layout holds the photo view that
 * JanusProfileActivity_ViewBinding looks up. Nothing in the app opens it.
 */
public class JanusProfileActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.janus_profile);
		ButterKnife.bind(this);
	}
}
