/*
 * Turns a tap on the home image into navigation by mapping the touch point into image coordinates
 * and testing it against the activity's eight layout slots. Most slots respond only when the event
 * config enables the matching feature. The first matching slot in the fixed order wins, so where
 * slots overlap the earlier one takes the tap.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.navigation.Navigation;
import app.util.AppHelper;

import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummaryActivity;

final class TileTouchListener
    implements android.view.View.OnTouchListener
{

    final HomeActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Action 1 is MotionEvent.ACTION_UP, so navigation happens when the finger lifts, and down
        // and move events do nothing here.
        if (motionevent.getAction() == 1)
        {
            // touch point in image coordinates, matched against the tile regions
            float af[] = AppHelper.getImageCoordinates((ImageView)view, motionevent);
            float f = af[0];
            float f1 = af[1];
            if (EventScribeApplication.getConfigInfo().hasPresentations() && activity.layoutSlot1.contains(f, f1))
            {
                Navigation.openMenu(activity, 2, null);
            } else
            if (EventScribeApplication.getConfigInfo().hasPosters() && activity.layoutSlot2.contains(f, f1))
            {
                Navigation.openPosterMenu(activity, 3, null);
            } else
            if (activity.layoutSlot3.contains(f, f1))
            {
                // Slot 3 has no config check, so a hit there always opens the event info screen;
                // slot 7 below works the same way.
                activity.startActivity(new Intent(activity, EventInfoActivity.class));
            } else
            if ((EventScribeApplication.getConfigInfo().showSpeakerBios() || EventScribeApplication.getConfigInfo().hasPosters() || EventScribeApplication.getConfigInfo().hasAttendees() || EventScribeApplication.getConfigInfo().hasAppUsers()) && activity.layoutSlot4.contains(f, f1))
            {
                // Slot 4 responds when any of speaker bios, posters, attendees or app users is
                // enabled.
                Navigation.openMainScreen(activity);
            } else
            if (EventScribeApplication.getConfigInfo().hasExhibitors() && activity.layoutSlot5.contains(f, f1))
            {
                activity.gotoExhibitors(null);
            } else
            if (EventScribeApplication.getConfigInfo().hasSocial() && activity.layoutSlot6.contains(f, f1))
            {
                activity.gotoSocial(null);
            } else
            if (activity.layoutSlot7.contains(f, f1))
            {
                activity.startActivity(new Intent(activity, PersonalSummaryActivity.class));
            } else
            if (EventScribeApplication.getConfigInfo().showAudio() && activity.layoutSlot8.contains(f, f1))
            {
                // Slot 8 is gated by audio and opens the same menu 2 as slot 1.
                Navigation.openMenu(activity, 2, null);
            }
        }
        // Returning true consumes every event, including the down event, so the view keeps
        // receiving the gesture through ACTION_UP.
        return true;
    }

    TileTouchListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }
}
