package app.menu;

import android.view.View;

import android.content.Intent;

import com.velnevio.mydefaultpname.meeting.MeetingActivity;

/**
 * Add meeting: opens the meeting screen with a new, empty meeting.
 */
final class AddMeetingClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), MeetingActivity.class));
    }
}
