package com.velnevio.mydefaultpname.feed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.canhub.cropper.CropImage;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountManager;
import com.velnevio.mydefaultpname.base.EventActivity;
import com.velnevio.mydefaultpname.sync.SyncChildDao;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import app.navigation.Navigation;
import app.scanner.QrScanAction;
import app.util.AppHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public class FeedNewFeedActivity extends EventActivity {

	@BindView(R.id.new_comment) EditText newComment;
	@BindView(R.id.post) TextView post;
	@BindView(R.id.character_count_layout) LinearLayout characterCountLayout;
	@BindView(R.id.chars_remaining_textview) TextView charsRemainingTV;
	@BindView(R.id.chars_used_textview) TextView charsUsedTV;
	@BindView(R.id.slash_textview) TextView slashTV;
	@BindView(R.id.add_image) TextView addImage;
	@BindView(R.id.image_options_layout) FrameLayout imageOptionsLayout;
	@BindView(R.id.image_options_scrim) View imageOptionsScrim;
	@BindView(R.id.image_preview) ImageView imagePreview;
	@BindView(R.id.image_options_choose) TextView imageOptionsChoose;
	@BindView(R.id.image_options_close) TextView imageOptionsClose;
	@BindView(R.id.toolbar) Toolbar toolbar;

	public static final int DEFAULT_VALUE = 0;
	/** Request code of the picture taken for the post; the camera action uses the same one. */
	static final int PICTURE_REQUEST = 6;

	int charCount = DEFAULT_VALUE;
	/** True while the pending action is adding a picture, false while it is posting. */
	boolean imageRequested = false;
	private String channel;
	private String selectedImage;

	/**
	 * Opens the new post screen for a channel, with the picture already chosen (or null), and
	 * with the camera opened at once when imageRequested is true.
	 */
	public static Intent newIntent(Context context, String channel, String filename, boolean imageRequested) {
		Intent intent = new Intent(context, FeedNewFeedActivity.class);
		intent.putExtra("channelExtra", channel);
		intent.putExtra("filenameExtra", filename);
		intent.putExtra("imageRequestedExtra", imageRequested);
		return intent;
	}

	@Override protected final int getLayoutResId() {
		return R.layout.feed_new_feed;
	}

	@OnClick(R.id.post)
	void postComment(View view) {
		// A post needs text or a picture.
		if (!AppHelper.hasText(newComment.getText().toString().trim()) && selectedImage == null) {
			showAlert(null, getString(R.string.feed_new_post_empty));
			return;
		}
		imageRequested = false;
		if (isSharing()) {
			submitPost();
		} else {
			showShareDialog();
		}
	}

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSupportActionBar(toolbar);

		AppHelper.setWindowStatusBar(this,
				getConfigInfo().getNavigationForegroundColor(),
				getConfigInfo().getNavigationBackgroundColor());

		post.setTextColor(getConfigInfo().getNavigationForegroundColor());

		int themeColor = getConfigInfo().getNavigationBackgroundColor();
		charsUsedTV.setTextColor(themeColor);
		charsRemainingTV.setTextColor(themeColor);
		slashTV.setTextColor(themeColor);
		addImage.setTextColor(themeColor);
		imageOptionsChoose.setTextColor(themeColor);
		imageOptionsClose.setTextColor(themeColor);

		channel = getIntent().getStringExtra("channelExtra");
		// A missing or blank channel falls back to "General".
		if (!AppHelper.hasText(channel)) {
			channel = "General";
		}
		selectedImage = getIntent().getStringExtra("filenameExtra");
		imageRequested = getIntent().getBooleanExtra("imageRequestedExtra", false);

		// Saved state wins over the intent, so a rotation keeps the picture already chosen.
		if (savedInstanceState != null) {
			selectedImage = savedInstanceState.getString("selectedImageState");
		}

		charsRemainingTV.setText(Integer.toString(500));
		charsUsedTV.setText(Integer.toString(charCount));
		characterCountLayout.setVisibility(View.GONE);   //hide initially

		newComment.addTextChangedListener(new CommentTextWatcher(this, 1));

		if (AppHelper.hasText(selectedImage)) {
			showImagePreview();
		} else {
			clearSelectedImage();
			hideImagePreview();
			showImageOptions(false);
		}

		if (savedInstanceState == null && imageRequested) {
			if (isSharing()) {
				pickImage();
			} else {
				showShareDialog();
			}
		} else if (newComment.requestFocus()) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	@Override
	protected final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (selectedImage != null) {
			outState.putString("selectedImageState", selectedImage);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		String title = getString(R.string.feed_new_post);
		new FeedEmptyState(title, getConfigInfo().getNavigationForegroundColor(),
				getConfigInfo().getNavigationBackgroundColor())
				.inflateMenu(toolbar, menu, getMenuInflater());
		return true;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == PICTURE_REQUEST) {
			// The camera writes into the file recorded before it was opened; a result that names
			// a picture replaces it.
			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			if (result != null && result.getUri() != null) {
				AppHelper.pendingImageUri = result.getUri();
			}
			if (AppHelper.pendingImageUri != null) {
				selectedImage = AppHelper.pendingImageUri.toString();
				showImagePreview();
			}
		}
	}

	/**
	 * Shows or hides the picture panel over the screen.
	 */
	void showImageOptions(boolean show) {
		imageOptionsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show) {
			hideKeyboard();
		}
	}

	/**
	 * Offers the picture choices: remove and take a new one when a picture is chosen, otherwise
	 * only take one. Posting a picture needs a shared profile, so that is asked first.
	 */
	void showImageChoices() {
		imageRequested = true;
		if (!isSharing()) {
			showShareDialog();
			return;
		}
		boolean hasImage = selectedImage != null;
		String[] choices = hasImage
				? new String[] { getString(R.string.feed_new_post_remove_picture), getString(R.string.feed_new_post_take_picture) }
				: new String[] { getString(R.string.feed_new_post_take_picture) };
		new AlertDialog.Builder(this)
				.setTitle(R.string.feed_new_post_picture)
				.setItems(choices, new FeedNewFeedChoiceListener(this, hasImage))
				.show();
	}

	void clearSelectedImage() {
		selectedImage = null;
		addImage.setText(R.string.feed_new_post_add_picture);
	}

	void hideImagePreview() {
		imagePreview.setVisibility(View.GONE);
	}

	private void showImagePreview() {
		addImage.setText(R.string.feed_new_post_picture_added);
		showImageOptions(true);
		imagePreview.setVisibility(View.VISIBLE);
		component.displayImageWithListener(imagePreview, selectedImage, new FeedImageLoadingListener(this, 2));
	}

	private boolean isSharing() {
		return AppHelper.isTrueValue(EventScribeApplication.getAccountDetails().getAccountShareFlag());
	}

	/**
	 * Posts and pictures are shown with the poster's profile, so the profile must be shared first.
	 * Yes shares it and carries on; No leaves the screen.
	 */
	private void showShareDialog() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.feed_new_post_share_title)
				.setMessage(R.string.feed_new_post_share_message)
				.setCancelable(false)
				.setPositiveButton(R.string.yes, new FeedNewFeedDialogListener(this, 0))
				.setNegativeButton(R.string.no, new FeedNewFeedDialogListener(this, 1))
				.show();
	}

	private AccountManager newAccountManager() {
		// The argument order is the one AccountManager expects.
		return new AccountManager(
				new SyncDataDao(getApplicationContext(), getConference()),
				new SyncChildDao(getApplicationContext(), 1),
				new SyncChildDao(getApplicationContext(), 0)
		);
	}

	/**
	 * Sends the account's new share setting to the server.
	 */
	private void applyShareFlag() {
		AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
		newAccountManager().syncAccount(accountDetails, accountDetails.getAccountSharePhoto());
	}

	/**
	 * Takes a picture for the post, once the camera permission is granted.
	 */
	private void pickImage() {
		requestPermissions(new String[] { Manifest.permission.CAMERA }, new QrScanAction(this, channel));
	}

	/**
	 * Queues the new post, with its picture if one was chosen, and closes the screen.
	 */
	private void submitPost() {
		AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
		FeedData feedData = new FeedData();
		feedData.setGuid(UUID.randomUUID().toString());
		feedData.setAppEventID(accountDetails.getAppEventID());
		feedData.setAppClientID(accountDetails.getAppClientID());
		feedData.setAccountId(accountDetails.getAccountID());
		feedData.setChannel(channel);
		feedData.setText(newComment.getText().toString());
		if (selectedImage != null) {
			feedData.setPhoto(selectedImage);
		}
		SimpleDateFormat fmt = new SimpleDateFormat(FeedData.SERVER_FORMAT, Locale.US);
		feedData.setDateFromServer(fmt.format(Calendar.getInstance().getTime()));

		// The post is handed off for submission and the screen closes without waiting for a
		// result.
		newAccountManager().submit(feedData, selectedImage);
		Navigation.loadEventInfo(getApplication(), getConfigInfo().getAppEventID());
		hideKeyboard();
		finish();
	}

	static void pickImage(FeedNewFeedActivity activity) {
		activity.pickImage();
	}

	static void applyShareFlag(FeedNewFeedActivity activity) {
		activity.applyShareFlag();
	}

	static void submitPost(FeedNewFeedActivity activity) {
		activity.submitPost();
	}
}
