/*
 * Lets the user write a comment on a feed item. onCreate reads the FeedData extra, themes the
 * toolbar text, icon and counter from the config colors, hides the character counter, attaches a
 * text watcher and opens the keyboard. Posting rejects empty text with a popup; otherwise it fills
 * the feed data with the text, account id and local timestamp, submits it through an
 * AccountManager built over sync DAOs, reloads the event info and closes.
 */
package com.velnevio.mydefaultpname.feed;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountManager;
import com.velnevio.mydefaultpname.base.EventActivity;
import com.velnevio.mydefaultpname.sync.SyncChildDao;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import app.navigation.Navigation;
import app.util.AppHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FeedNewCommentActivity extends EventActivity {

	@BindView(R.id.new_comment) EditText newComment;
	@BindView(R.id.feed_comment_icon) ImageView commentIcon;
	@BindView(R.id.feed_comment_text) TextView commentText;
	@BindView(R.id.post) TextView post;
	@BindView(R.id.character_count_layout) LinearLayout characterCountLayout;
	@BindView(R.id.chars_remaining_textview) TextView charsRemainingTV;
	@BindView(R.id.chars_used_textview) TextView charsUsedTV;
	@BindView(R.id.slash_textview) TextView slashTV;
    @BindView(R.id.toolbar) Toolbar toolbar;

    public static final int DEFAULT_VALUE = 0;
    private FeedData feedData;
	/**
	 * Count shown in the used-characters view; it starts at zero before any typing.
	 */
	int charCount = DEFAULT_VALUE;

    @Override protected final int getLayoutResId() {
        return R.layout.feed_new_comment;
    }

    @OnClick(R.id.post)
    void postComment(View view) {
        // Empty text stops here with a popup, and nothing is submitted or closed.
        if (!AppHelper.hasText(newComment.getText().toString())) {
            showPopup(getString(R.string.add_comment_to_post));
            return;
        }
        feedData.setCommentText(newComment.getText().toString());
        feedData.setAccountId(EventScribeApplication.getAccountDetails().getAccountID());
        // Twelve-hour clock with an AM/PM marker; the device's default locale sets the marker
        // text, and the current time is used.
        SimpleDateFormat fmt = new SimpleDateFormat("M/d/yyyy hh:mm:ss a", Locale.getDefault());
        String date = fmt.format(Calendar.getInstance().getTime());
        feedData.setDate(date);

        AccountManager accountManager = new AccountManager(
                new SyncDataDao(getApplicationContext(), null),
                new SyncChildDao(getApplicationContext(), 1),
                new SyncChildDao(getApplicationContext(), 0)
        );

        // A fresh manager is built on each post, and submit gets null as its second argument.
        accountManager.submit(feedData, null);
        Navigation.loadEventInfo(getApplication(), getConfigInfo().getAppEventID());
        // The keyboard is hidden before finish so it does not stay open over the screen shown
        // next.
        hideKeyboard();
        finish();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar);

		AppHelper.setWindowStatusBar(this,
				getConfigInfo().getNavigationForegroundColor(),
				getConfigInfo().getNavigationBackgroundColor());

		int foregroundColor = getConfigInfo().getNavigationForegroundColor();
		post.setTextColor(foregroundColor);

		int backgroundColor = getConfigInfo().getNavigationBackgroundColor();
		AppHelper.tintImageDrawable(commentIcon, backgroundColor);
		commentText.setTextColor(backgroundColor);

        // The feed data must be present under this key, since postComment writes the text, account
        // and date into it.
        feedData = getIntent().getParcelableExtra("FEED");

        int themeColor = getConfigInfo().getNavigationBackgroundColor();

        charsUsedTV.setTextColor(themeColor);
        charsRemainingTV.setTextColor(themeColor);

        slashTV.setTextColor(themeColor);

        // The counter starts with 500 remaining and charCount, zero, used.
        charsRemainingTV.setText(Integer.toString(500));
        charsUsedTV.setText(Integer.toString(charCount));

        characterCountLayout.setVisibility(View.GONE);   //hide initially

        // The watcher gets this activity, so it can reach the counter views and charCount as the
        // text changes.
        newComment.addTextChangedListener(new CommentTextWatcher(this, 0));

        // The keyboard is forced visible only when the edit field actually took focus.
        if (newComment.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
	}

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        String title = getString(R.string.new_comment);
        // Builds the toolbar menu with the new-comment title and theme colors; returning true
        // keeps the menu shown.
        new FeedEmptyState(title, getConfigInfo().getNavigationForegroundColor(),
                getConfigInfo().getNavigationBackgroundColor())
                .inflateMenu(toolbar, menu, getMenuInflater());
        return true;
    }
}
