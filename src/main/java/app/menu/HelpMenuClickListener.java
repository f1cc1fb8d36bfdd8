package app.menu;

import android.view.View;

import android.content.Intent;

import com.velnevio.mydefaultpname.tutorial.TutorialActivity;

/**
 * Help: opens the tutorial.
 */
final class HelpMenuClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), TutorialActivity.class));
    }
}
