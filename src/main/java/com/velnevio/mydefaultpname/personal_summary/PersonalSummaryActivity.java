/*
 * Shows the personal summary screen and recolors its header to the configured navigation colors.
 * It also provides two click handlers: one emails the summary through DefaultBannerController, the
 * other opens a web summary launcher whose query string carries the account key, event ID and
 * client ID. The header is styled once in onCreate, and onDestroy clears the summary image view.
 */
package com.velnevio.mydefaultpname.personal_summary;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import app.navigation.Navigation;
import app.table.DefaultBannerController;
import app.util.AppHelper;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class PersonalSummaryActivity extends BaseActivity
{
    @Override 
    protected final void setupViews() {
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_summary);
        getConference().getEventId();
        getConference().getClientId();
        EventScribeApplication.getAccountDetails().getAccountKey();
        RelativeLayout topLayout = (RelativeLayout)findViewById(R.id.header);
        // Only direct children of the header are visited. Text views take the nav foreground color
        // as their text color, and image views take it as a tint on their drawable. Any other
        // child type, and anything nested deeper, keeps its own colors.
        for (int i=0; i<topLayout.getChildCount(); i++) {
            View view = topLayout.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
            } else if (view instanceof ImageView) {
                DrawableCompat.setTint(((ImageView) view).getDrawable(), Color.parseColor(getConfigInfo().getNavFgColor()));
            }
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // malformed nav background or foreground color makes onCreate fail.
        topLayout.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
    }
    
    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Releases the summary image view's content when the activity goes away.
        AppHelper.clearImageView((ImageView) findViewById(R.id.personal_summary));
    }

    /**
     * Takes the clicked View, which it ignores, and delegates to DefaultBannerController with the
     * current conference.
     */
    public void emailSummary(View view)
    {
        DefaultBannerController.sendSummaryEmail(this, getConference());
    }

    public void launchSummary(View view)
    {
        // The three account values fill the %s slots in order: key, event ID, then client ID. The
        // finished URL is passed to Navigation.openLink.
        Navigation.openLink(this,
            String.format("https://www.notes-portal.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s",
                EventScribeApplication.getAccountDetails().getAccountKey(),
                EventScribeApplication.getAccountDetails().getAccountEventID(),
                EventScribeApplication.getAccountDetails().getAccountClientID()));
    }
}
