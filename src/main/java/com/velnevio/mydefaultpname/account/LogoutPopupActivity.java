package com.velnevio.mydefaultpname.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;

import app.session.SessionState;

/**
 * Asks whether to unlink (log out) the account of the event in the "eventId" extra. On yes the
 * event's stored account is removed and the app starts again from the load screen, which then
 * asks for a login; on no the popup just closes.
 */
public class LogoutPopupActivity extends Activity {

    public static final int REQUEST_CODE = 1077;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String eventId = getIntent().getStringExtra("eventId");

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.unlink_current_account)
                .setMessage(R.string.logout_confirmation)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        logout(eventId);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        finish();
                    }
                })
                .create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }

    private void logout(String eventId) {
        if (eventId != null) {
            SessionState state = new SessionState();
            state.putLabel("appEventID", eventId);
            new AccountPrefs(getApplicationContext()).deleteWhere(state);
        }
        EventScribeApplication.clearCaches();
        setResult(RESULT_OK);
        Intent restart = new Intent(this, ContainerLoadActivity.class);
        restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(restart);
        finish();
    }
}
