package com.velnevio.mydefaultpname.booths.notes;

import android.Manifest;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import notes.ExhibitorNotesDao;
import exhibitornotes.NotesUpdatedEvent;

import app.navigation.Navigation;

import app.session.SessionState;

/**
 * This screen is used for entering notes for an exhibitor.
 */
public class ExhibitorNoteTakingActivity extends BaseActivity {
	/** The booth information for which to display details. */ 
	BoothData booth = null;
	/** Manager for accessing exhibitor notes. */
	ExhibitorNotesDao notesManager = null;
	/** The current note that the user is taking. */
	ExhibitorNotesData currentNote = null;
	/** The EditText in which the user enters notes. */
	EditText noteEditText = null;
	/** The TextView used for playing back audio recordings. */
	TextView playText = null;
	/** The recorder for taking audio notes. */
	private MediaRecorder recorder = null;
	/** The player for audio notes. */
	private MediaPlayer player = null;
	
	/** {@inheritDoc} */
	@Override
	protected final void setupViews() {
		// empty
	}
	
	/** {@inheritDoc} */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // A touch outside the popup does not close it, so unsaved note text is kept until save or
	    // cancel.
	    setFinishOnTouchOutside(false);
	    setContentView(R.layout.exhibitor_notetaking_popup);
	    Window win = this.getWindow();
	    WindowManager.LayoutParams params = win.getAttributes();
	    // The popup is anchored at the top, centred horizontally and 300 px down, with the
	    // background left undimmed.
	    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
	    params.y = 300;
	    params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
	    win.setAttributes(params);
	    
	    booth = (BoothData)getIntent().getSerializableExtra("boothExtra");
	    notesManager = new ExhibitorNotesDao(getApplicationContext());
	    noteEditText = (EditText)findViewById(R.id.exNoteET);

		SessionState args = new SessionState();
		// Notes are looked up by booth and company, so each booth has at most the first matching
		// note in use.
		args.putLabel("notesBoothID", booth.getBoothID());
		args.putLabel("notesCompanyID", booth.getCompanyID());
	    List<ExhibitorNotesData> notes = notesManager.query(args);
	    if (notes.size() > 0) {
	    	currentNote = notes.get(0);
	    	// Clearing the field and then appending puts the cursor after the existing text.
	    	noteEditText.setText("");
	    	noteEditText.append(currentNote.getNotesText());
	    } else {
	    	currentNote = new ExhibitorNotesData();
	        currentNote.setNotesCompanyID(booth.getCompanyID());
	        currentNote.setNotesBoothID(booth.getBoothID());
	        currentNote.setNotesText("");
	        currentNote.setAppClientID(booth.getAppClientID());
	        currentNote.setAppEventID(booth.getAppEventID());
	        currentNote.setNotesEventID(booth.getAppEventID());
	        currentNote.setNotesClientID(booth.getAppClientID());
	        // A new note gets a random UUID, which is also the ID of its sync record.
	        currentNote.setNotesID(UUID.randomUUID().toString());
	        currentNote.setNotesAccountID(EventScribeApplication.getAccountDetails().getAccountID());
	    }

	    playText = (TextView)findViewById(R.id.playTV);
	    // The play button is hidden when no local recording exists for this booth.
	    if (!currentNote.hasAudio(getFilesDir().getAbsolutePath())) {
	    	playText.setVisibility(View.GONE);
	    }
	}

	/** {@inheritDoc} */
	@Override
	public final void onPause() {
		super.onPause();
		
		// The recorder and player are released on pause so the microphone and audio resources are
		// freed while the popup is hidden.
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/**
	 * Called when the record button is pressed, toggles recording.
	 * @param view Sender.
	 */
	public void record(View view) {
        RecordPermissionCallback callback = new RecordPermissionCallback(this, view);
		// Recording starts or stops only after the microphone permission is granted, through the
		// callback.
		requestPermissions(new String[]{ Manifest.permission.RECORD_AUDIO }, callback);
	}

	/**
	 * Called when the play button is pressed, toggles audio playback.
	 * @param view Sender.
	 */
	public void play(View view) {
		TextView button = (TextView)view;
		// The button label serves as the playback state; "play" means nothing is playing.
		if (button.getText().equals(getString(R.string.play))) {
			button.setText(getString(R.string.pause));
			player = new MediaPlayer();
			try {
				player.setOnCompletionListener(new PlaybackCompletionListener(this));
				player.setDataSource(currentNote.getAudioURI(getFilesDir().getAbsolutePath()));
				// If preparing the source fails, the error is ignored and the label still reads
				// pause.
				player.prepare();
				player.start();
			} catch (IOException e) {
				// empty
			}
		} else {
			button.setText(getString(R.string.play));
			if (player != null) {
				player.stop();
				player.release();
				player = null;
			}
			playText.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Called when the cancel button is pressed, closes the screen.
	 * @param view Sender.
	 */
	public void cancel(View view) {
		finish();
	}
	
	/**
	 * Called when the save button is pressed, writes the changes to the note
	 * to the local database and initiates a sync.
	 * @param view Sender.
	 */
	public void save(View view) {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		View web = getCurrentFocus();
		if (web == null) {
			web = new View(this);
		}
		if (imm != null) {
			// The keyboard is hidden before finishing. When nothing has focus, a temporary view
			// supplies the token.
			imm.hideSoftInputFromWindow(web.getWindowToken(), 0);
		}
		currentNote.setNotesText(noteEditText.getText().toString());
		SyncData syncData = new SyncData();
		syncData.setDataId(currentNote.getNotesID());
		syncData.setDataType("ExhibitorNotesData");
		// The post data is taken from the note's current text, so the text must be set first.
		syncData.setPostData(currentNote.getSyncPostData(EventScribeApplication.getAccountDetails()));
		new SyncDataDao(getApplicationContext(), getConference()).insertSyncData(syncData);
		Navigation.startSync(getApplicationContext(), syncData, null, null);
		// The note is queued for sync before it is saved locally, then the conference is reloaded
		// and listeners are notified.
		notesManager.saveAll(Collections.singletonList(currentNote));
		Navigation.loadConference(getApplicationContext(), getConference());
		EventBus.getDefault().post(new NotesUpdatedEvent());
		finish();
	}
	
	/** Starts recording. */
    static void startRecording(ExhibitorNoteTakingActivity activity) {
		activity.recorder = new MediaRecorder();
		activity.recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
		activity.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		// The recording is written to the booth's fixed file name, so a new recording replaces the
		// old one.
		activity.recorder.setOutputFile(activity.getFilesDir().getAbsolutePath() + "/" + activity.currentNote.getAudioFilename());
		activity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		try {
			activity.recorder.prepare();
		} catch (IOException e) {
			// empty
		}
		// start() runs even when prepare() failed.
		activity.recorder.start();
	}
	
	/** Stops recording. */
	static void stopRecording(ExhibitorNoteTakingActivity activity) {
		if (activity.recorder == null) return;
		activity.recorder.stop();
		activity.recorder.release();
		activity.recorder = null;
	}
	
	/** Stops playing the audio recording. */
	static void stopPlayback(ExhibitorNoteTakingActivity activity) {
		activity.player.stop();
		activity.player.release();
		activity.player = null;
	}
}
