/*
 * Hosts one of several account screens, picked by an intent extra, and passes the activity
 * lifecycle on to it. onCreate builds the screen and has it bind its views, and onStart registers
 * it on the default EventBus. Resume, pause, stop, destroy and menu selection are then forwarded
 * to it. The setContentView overloads record the shown view so onDestroy can release its
 * backgrounds and images.
 */
package com.velnevio.mydefaultpname.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.container.ContainerNavigator;

import app.account.BaseScreen;
import app.account.CreateAccountScreen;
import app.account.EventEntryScreen;
import app.account.ForgotPasswordActivity;
import app.account.LoginActivity;
import app.account.SkipRegistrationScreen;

import app.navigation.Navigation;

import app.util.AppHelper;

import org.greenrobot.eventbus.EventBus;

import app.log.Logger;

/**
 * Delegates basic activity lifecycle methods to a screen and recycles
 * the view bound to the screen upon activity termination.
 */
public class DelegatedActivity extends BaseActivity {

	/**
	 * Set in onCreate and cleared in onDestroy; the forwarding callbacks use it between those two
	 * points.
	 */
	protected BaseScreen delegate = null;
	/**
	 * The last view given to setContentView, which onDestroy recycles and then drops.
	 */
	private View contentView = null;

	/**
	 * Recurses down the view hierarchy, clearing the background of every view
	 * and releasing the image of every {@link ImageView}.
	 */
	private static void recycleViews(View v) {
		if (v == null) return;
		// Each step has its own catch, so one failing child or call is logged and the rest of the
		// tree is still released.
		try {
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
			    int vgCount = vg.getChildCount();
				for (int i = 0; i < vgCount; ++i) {
					try {
						// Recycle child view
						recycleViews(vg.getChildAt(i));
					} catch (Exception e) { Logger.logThrowable(e); }
				}
			}
		} catch (Exception e) { Logger.logThrowable(e); }
		try {
			v.setBackground(null);
		} catch (Exception e) { Logger.logThrowable(e); }
		// Release the image if the input view is an ImageView
		try {
			if (v instanceof ImageView) {
				AppHelper.clearImageView((ImageView) v);
			}
		} catch (Exception e) { Logger.logThrowable(e); }
	}

	@Override
	protected final void setupViews() { }

	/**
	 * Starts the QR code scanner
	 * @param v The view that was clicked
	 */
	public void scanQR(View v) {
		Navigation.openSimpleScanner(this);
	}

	@Override
	protected final void onStart() {
		super.onStart();
		EventBus.getDefault().register(this.delegate);
	}
	
	@Override
	protected final void onResume() {
		super.onResume();
		this.delegate.onResume();
	}

	@Override 
	protected final void onPause() {
		super.onPause();
		this.delegate.onPause();
	}
	
	@Override 
	protected final void onStop() {
		super.onStop();
		this.delegate.onStop();
	}
	
	@Override 
	protected final void onDestroy() {
		super.onDestroy();
		// Release backgrounds and images of the content views
		recycleViews(contentView);
		// Release the banner image
		try {
			ImageView iv = (ImageView) this.findViewById(R.id.banner);
			if (iv != null) {
				iv.setImageBitmap(null);
				iv.setImageDrawable(null);
				iv.setBackground(null);
			}
		} catch (Exception e) {
			Logger.logThrowable(e);
		}
		// Cleared after recycling so the activity no longer holds the released hierarchy.
		contentView = null;
		this.delegate.onDestroy();
		// The screen cleans up before the reference is dropped.
		this.delegate = null;
	}

	@Override
	public final void onBackPressed() {
		// Only on the task root: reads the stored container type, or 2 if none was saved, and
		// opens that container before the default back handling runs.
		if(isTaskRoot()) {
			int containerType = AppHelper.getUserPrefs().getInt("loadedContainerType",
					2);
			ContainerNavigator cn = new ContainerNavigator(containerType,
					"9381");
			cn.open(this, true);
		}
		super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseScreen bs = null;
		// Values 1 and 5 both build EventEntryScreen, passing 1 and 0; 2 LoginActivity, 3
		// CreateAccountScreen, 4 ForgotPasswordActivity, 6 SkipRegistrationScreen.
		int createType = this.getIntent().getIntExtra("activityDelegateExtraId", 0);
		switch (createType) {
		case 1:
			bs = new EventEntryScreen(this, 1);
			break;
		case 2:
			bs = new LoginActivity(this);
			break;
		case 3:
			bs = new CreateAccountScreen(this);
			break;
		case 4:
			bs = new ForgotPasswordActivity(this);
			break;
		case 5:
			bs = new EventEntryScreen(this, 0);
			break;
		case 6:
			bs = new SkipRegistrationScreen(this);
			break;
		default:
			break;
		}
		this.delegate = bs;
		this.delegate.bindViews();
		return;
	}

	/**
	 * @see #setContentView(int)
	 */
	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		contentView = view;
	}
	
	@Override
	public final void setContentView(int layoutResID) {
		// Inflated without a parent and routed through setContentView(View) so that contentView is
		// recorded.
		View content = LayoutInflater.from(this).inflate(layoutResID, null);
		this.setContentView(content);
		return;
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		contentView = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuitem) {
		// The screen is notified without the item; the return value comes from the superclass.
		this.delegate.onMenuItemSelected();
		return super.onOptionsItemSelected(menuitem);	
	}
	
}
