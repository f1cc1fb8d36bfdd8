/*
 * Lets the user pick a poster image quality and then moves on. Each of the three handlers writes a
 * quality code into the shared account details, marks the quality as chosen and saves the account
 * through AccountPrefs. It then starts the activity that AppHelper picks next and finishes this
 * one. onCreate lays out and binds the views before it styles the button row and, when a tint is
 * configured, tints the image.
 */
package com.velnevio.mydefaultpname.posters;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dravoria.ActionBarFactory;
import butterknife.BindView;

import app.session.AppUserRepository;
import app.util.AppHelper;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountPrefs;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class PosterQualitySelectionActivity extends BaseActivity {

    @BindView(R.id.button_holder) LinearLayout buttonHolder;
    @BindView(R.id.poster_quality_iv) ImageView posterQualityImage;

    /**
     * The codes "0800", "2400" and "3200" are stored exactly as given.
     */
    public void normalQualityPressed(View v) {
        EventScribeApplication.getAccountDetails().setPosterQuality("0800");
        persistPosterQuality();
        returnToPosters();
    }
    
    public void highQualityPressed(View v) {
        EventScribeApplication.getAccountDetails().setPosterQuality("2400");
        persistPosterQuality();
        returnToPosters();
    }
    
    public void superHighQualityPressed(View v) {
        EventScribeApplication.getAccountDetails().setPosterQuality("3200");
        persistPosterQuality();
        returnToPosters();
    }
    
    /**
     * Because of finish, pressing back on the next screen does not return to this choice.
     */
    private void returnToPosters() {
        startActivity(AppHelper.getNextActivityIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo(), true));
        finish();
    }
    
    /**
     * The chosen flag is set before the save, so the code and the flag are stored together.
     * Callers run this before returnToPosters, so the account is saved before the next activity
     * starts.
     */
    private void persistPosterQuality() {
        AppUserRepository userDao = new AccountPrefs(this);
        EventScribeApplication.getAccountDetails().setPosterQualitySet(true);
        userDao.save(EventScribeApplication.getAccountDetails());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        // The views must be bound here, because buttonHolder and posterQualityImage are used
        // below.
        setContentViewAndBind(R.layout.poster_quality_selection);
        
        buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));
        
        if(getConfigInfo().hasQuestionImageTint()){
            String tintColor = getConfigInfo().getQuestionImageTint();
            AppHelper.tintImageDrawable(posterQualityImage, tintColor);
        }
    }

    @Override
    protected void setupViews() {
        // The styled action bar with the up arrow, as on the poster screen.
        menuHelper = ActionBarFactory.create(14, getConference());
        
        TextView title = (TextView)findViewById(R.id.action_bar_title);
        title.setText(getResources().getString(R.string.poster_quality_title));
        title.setTextColor(getConfigInfo().getNavigationForegroundColor());
        
    }

}
