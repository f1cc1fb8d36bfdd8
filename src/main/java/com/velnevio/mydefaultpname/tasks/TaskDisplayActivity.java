/*
 * Screen that shows one task received as a Serializable "taskExtra", renders its answer options as
 * radio buttons and records the player's choice. onCreate reads the task, picks a layout, fills
 * images, colors and texts, creates the task, achievement and sync DAOs and the label source, and
 * adds booth shortcut buttons when the task names an exhibitor. submitAnswer then uses those
 * fields: it counts the attempt on the task's AchievementData, marks it correct or stores a
 * failure time, saves both records, announces results through EventBus toasts, queues a SyncData
 * record and closes the screen. onCreate must therefore run before submitAnswer.
 */
package com.velnevio.mydefaultpname.tasks;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import app.achievement.AchievementDao;
import app.navigation.MessageException;
import app.navigation.Navigation;
import app.session.SessionState;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.ActionClickListener;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import app.log.Logger;
import app.messages.ToastMessage;
import org.greenrobot.eventbus.EventBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class TaskDisplayActivity extends BaseActivity {

	TaskData currentTask = null;
	RadioGroup ans = null;

	TaskDataDao taskDao = null;
	MessageException textStrings = null;
	AchievementDao achDao = null;
	SyncDataDao syncQueue = null;
	/**
	 * elapsedRealtime of the last accepted submit, used to ignore taps less than 1000 ms apart.
	 */
	private long lastClickTime = 0;
	public static final int DEFAULT_ID = 0;
	
	/**
	 * Set once the first answer is processed; submitAnswer skips all recording when it is already
	 * true, so a task is recorded at most once per screen.
	 */
	private boolean answerSubmitted = false;
	
	@Override
	protected final void setupViews() {
		// Nothing
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The extra must be present and its taskType non-null, because equals is called on it
		// directly below.
		currentTask = (TaskData) getIntent().getSerializableExtra("taskExtra");

		// Task types "2" and "3" use the alternate layout; whichever layout loads must contain
		// every view id looked up below.
		if (currentTask.getTaskType().equals("2") || currentTask.getTaskType().equals("3")) {
			setContentView(R.layout.task_layout_type2);			
		} else {
			setContentView(R.layout.task_display_new);
		}

		taskDao = new TaskDataDao(TaskDisplayActivity.this);
		achDao = new AchievementDao(TaskDisplayActivity.this);
		syncQueue = new SyncDataDao(this, getConference());

		ImageView bannerImg = (ImageView) findViewById(R.id.banner);
		ImageView logoImg = (ImageView) findViewById(R.id.task_display_logo);
		TextView instructionsTxt = (TextView) findViewById(R.id.task_instructions);
		TextView questionTxt = (TextView) findViewById(R.id.question_text);
		TextView title = (TextView) findViewById(R.id.title);

		NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.sh_scrollView);

		analytics.displayImage(logoImg, currentTask.getLogo());
		// A null banner hides the view entirely; any non-null name is passed to displayImage.
		if (currentTask.getBanner() != null) {
			bannerImg.setVisibility(ImageView.VISIBLE);
			analytics.displayImage(bannerImg, currentTask.getBanner());
		} else {
			bannerImg.setVisibility(ImageView.GONE);
		}

		// Color.parseColor throws IllegalArgumentException on text it cannot parse, so the color
		// fields must hold values such as "#RRGGBB".
		scrollView.setBackgroundColor(Color.parseColor(currentTask.getBgColorHex()));

		// Objects.equals tolerates a null taskType; the title shows only when taskType equals the
		// Presentation or Poster ordinal written as a string.
		if (Objects.equals(currentTask.getTaskType(), String.valueOf(TaskType.Presentation.ordinal())) || Objects.equals(currentTask
				.getTaskType(), String.valueOf(TaskType.Poster.ordinal()))){
			title.setVisibility(TextView.VISIBLE);
			title.setText(currentTask.getTitle());
			title.setTextColor(Color.parseColor(currentTask.getTitleColorHex()));
		} else {
			title.setVisibility(TextView.GONE);
		}

		instructionsTxt.setText(currentTask.getInstructions());
		questionTxt.setText(currentTask.getQuestion());
		questionTxt.setTextColor(Color.parseColor(currentTask.getQuestionColorHex()));

		ans = (RadioGroup) findViewById(R.id.radioGroup);

		String v = currentTask.getAnswers();

		if (v != null) {
			// Splits the "@@@"-joined options, so "Red@@@Blue" yields two buttons; the single
			// LayoutParams object with its 20 px bottom margin is shared by all of them.
			String[] anses = v.split("@@@");
			RadioGroup.LayoutParams radiooneno = new RadioGroup.LayoutParams(RadioGroup.LayoutParams
					.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
			radiooneno.setMargins(0, 0, 0, 20);

			for(int i = 0; i < anses.length; i++) {
                RadioButton r = new RadioButton(this);
				r.setText(anses[i]);
				r.setPadding(AppHelper.dpToPx(5), 0, AppHelper.dpToPx(5), 0);
				r.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimensionPixelSize(R.dimen.standard_text_small));
				r.setTextColor(ResourcesCompat.getColorStateList(getResources(), R.color.task_answer_text, null));
				r.setLayoutParams(radiooneno);
				r.setBackground(ContextCompat.getDrawable(this, R.drawable
						.task_filter_selector));
				// Removes the standard radio indicator, leaving the background drawable set above
				// as the button's visible frame.
				r.setButtonDrawable(null);
				r.setOnCheckedChangeListener(new RadioCheckListener());
				// Adding at index i keeps the buttons in the same order as the split string.
				ans.addView(r, i);
			}
		}
		
		// Label source for popups and toasts; submitAnswer reads labels 9, 10, 11, 15 and 16 from
		// it.
		textStrings = new MessageException(getConfigInfo().getTasksText());

		Button cancel = (Button) findViewById(R.id.sc_cancel_btn);
		// Cancel only closes the screen; nothing is saved or queued.
		cancel.setOnClickListener(view -> finish());

		Button submit = (Button) findViewById(R.id.sc_submit_btn);
		submit.setOnClickListener(new ActionClickListener(4, this, submit));
		
		LinearLayout buttonHolder = (LinearLayout) findViewById(R.id.task_icons);
		
		// The footer appears only when exid has text; the same booth is queried once for each of
		// the five buttons.
		if (AppHelper.hasText(currentTask.getExid())) {
			findViewById(R.id.task_footer).setVisibility(LinearLayout.VISIBLE);
			
			ImageButton speakerHoursBtn = createBoothButton(currentTask.getExid());
			ImageButton locationBtn = createBoothButton(currentTask.getExid());
			ImageButton exhibitorBtn = createBoothButton(currentTask.getExid());
			ImageButton chatBtn = createBoothButton(currentTask.getExid());
			ImageButton webBtn = createBoothButton(currentTask.getExid());

			// Only the first button's result decides the footer: null means the booth row is
			// missing or the query failed.
			if (speakerHoursBtn == null) {
				findViewById(R.id.task_footer).setVisibility(LinearLayout.GONE);
			} else {
                // INVISIBLE rather than GONE, so these buttons keep their share of the row's width
                // while only the exhibitor button is visible.
                speakerHoursBtn.setVisibility(Button.INVISIBLE);
				locationBtn.setVisibility(Button.INVISIBLE);
				chatBtn.setVisibility(Button.INVISIBLE);
				webBtn.setVisibility(Button.INVISIBLE);
				
				buttonHolder.addView(speakerHoursBtn);
				buttonHolder.addView(locationBtn);

				if (exhibitorBtn != null) {
					buttonHolder.addView(exhibitorBtn);
				}

				buttonHolder.addView(chatBtn);
				buttonHolder.addView(webBtn);
			}
		} else {
			findViewById(R.id.task_footer).setVisibility(View.GONE);
		}	
	}
	
	/**
	 * Returns a styled shortcut for the booth with this id, or null when no row matches or the
	 * query throws SQLException, in which case refreshOnUi is called first.
	 */
	private ImageButton createBoothButton(String exID) {
		try {
			BoothData exhibitor = (BoothData) imageLoader.getDao(BoothData.class).queryForId(exID);
			if (exhibitor == null) {
				return null;
			}
            ActionClickListener listener = new ActionClickListener(5, this, exhibitor);
            return styleIconButton(listener);
		} catch (SQLException e) {
			refreshOnUi();
		}
		return null;
	}
	
	private ImageButton styleIconButton(ActionClickListener listener) {
        ImageButton button = new ImageButton(this);
        button.setImageResource(R.drawable.menu2exhibitors);

        // Weight 1 with MATCH_PARENT gives each added button an equal share of the holder's width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        button.setLayoutParams(layoutParams);
        button.setPadding(5, 0, 5, 0);

        button.setClickable(true);
        button.setOnClickListener(listener);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        button.setAdjustViewBounds(true);

		button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable
				.image_button_selection, null));

		return button;
    }

	/**
	 * Runs the whole submit flow on the given activity; when no option is checked (id -1) it only
	 * shows the popup built from labels 15 and 16.
	 */
	public static void submitAnswer(TaskDisplayActivity taskDisplayActivity, Button submit) {
		// some checking to prevent onClick spam.
		if (taskDisplayActivity.ans.getCheckedRadioButtonId() != -1) {
			// Taps within 1000 ms of the last accepted one are dropped before anything else
			// happens.
			if (SystemClock.elapsedRealtime() - taskDisplayActivity.lastClickTime < 1000) {
				return;
			}
			
			taskDisplayActivity.lastClickTime = SystemClock.elapsedRealtime();
			// Detaching the listener stops further taps on this button; answerSubmitted guards any
			// other call into this method.
			submit.setOnClickListener(null);
			
			if (!taskDisplayActivity.answerSubmitted) {
			taskDisplayActivity.answerSubmitted = true;

            // Attempt count to store; it stays 1 for a newly created achievement.
            int rnFReturn = 1;
			RadioButton selection = taskDisplayActivity.ans.findViewById(taskDisplayActivity.ans.getCheckedRadioButtonId());

			String defPostdata = (String) selection.getText();

			AchievementData achievement;
			
			if (taskDisplayActivity.currentTask.getAchievement() == null) {
				achievement = new AchievementData();
				achievement.setAppClientID(taskDisplayActivity.currentTask.getAppClientID());
				achievement.setAppEventID(taskDisplayActivity.currentTask.getAppEventID());
				achievement.setTid(taskDisplayActivity.currentTask.getId());
				achievement.setAtmpts("1");
				// Random int plus "a" as a string id, so -42 becomes "-42a".
				achievement.setId(new Random().nextInt() + "a");
			} else {
				achievement = taskDisplayActivity.currentTask.getAchievement();
				
				// Increments the stored count, so "3" becomes "4"; an unparsable value is logged
				// and the count is written as "1", because the exception skips the increment.
				try {
					rnFReturn = Integer.parseInt(achievement.getAtmpts());
					rnFReturn++;
				} catch (NumberFormatException e) {
					Logger.logThrowable(e);
				}

				achievement.setAtmpts(rnFReturn + "");
			}
			
			// Exact String.equals against the button text; any difference in case or spacing
			// counts as wrong.
			if (defPostdata.equals(taskDisplayActivity.currentTask.getCorrect())) {
				achievement.setStatus("1");
			} else {
				// A wrong answer records elapsedRealtime as text, shows labels 9 and 11 for 3500
				// ms and writes the task at once; the achievement status is left as it was.
				taskDisplayActivity.currentTask.setFailedTime(SystemClock.elapsedRealtime() + "");
				String toastMessage = taskDisplayActivity.textStrings.getLabel(9) + "\n" + taskDisplayActivity.textStrings.getLabel(11);
				EventBus.getDefault().post(new ToastMessage(3500,
						toastMessage, "#fcfcfc", "#030303"));
				taskDisplayActivity.taskDao.update(taskDisplayActivity.currentTask);
			}
			// The achievement is saved before it is linked and the task updated, so the foreign id
			// written with the task refers to a stored row.
			taskDisplayActivity.achDao.save(achievement);

			taskDisplayActivity.currentTask.setAchievement(achievement);

			taskDisplayActivity.taskDao.update(taskDisplayActivity.currentTask);
			// Only a true status triggers the points total, which covers every task of the current
			// app event whose achievement status is "1".
			if (AppHelper.isTrueValue(achievement.getStatus())) {
				SessionState config = new SessionState();
				config.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());

				List<TaskData> displayTaskList = taskDisplayActivity.taskDao.query(config);
				int temp = 0;
				for (TaskData singleTask : displayTaskList) {
					try {
						if (singleTask.getAchievement() != null && "1".equals(singleTask
								.getAchievement().getStatus())) {
							// temp is an int, so += narrows each sum: points "2.5" then "3" give 2
							// and then 5; a task whose points are null or not numeric is skipped
							// by the empty catch.
							temp += Double.parseDouble(singleTask.getPoints());
						}
					} catch (Exception e) {
					}
				}

				String points = String.valueOf(temp);
				// Label 10 has XXX replaced by the total; Html.fromHtml then drops the markup so
				// the toast shows plain text.
				String pointsFormat = taskDisplayActivity.textStrings.getLabel(10).replace("XXX", points);
				Spanned finalPointsFormat = Html.fromHtml(pointsFormat);

				EventBus.getDefault().post(new ToastMessage(2500,
						finalPointsFormat.toString(), "#fcfcfc",
						"#030303"));
			}

			AccountDetails acctDetails = EventScribeApplication.getAccountDetails();
			
			// The sync record is queued on every submission, correct or not.
			SyncData postDataTask = createSyncData(defPostdata, acctDetails,
					taskDisplayActivity.currentTask);
			
			taskDisplayActivity.syncQueue.insertSyncData(postDataTask);
	
			Navigation.loadEventInfo(taskDisplayActivity.getApplicationContext(), taskDisplayActivity.getConference().getEventId());
			taskDisplayActivity.finish();
			}
		} else {
            AppHelper.showPopup(taskDisplayActivity, taskDisplayActivity.textStrings.getLabel(15),
                    taskDisplayActivity.textStrings.getLabel(16));
		}
	}
	
	private static SyncData createSyncData(String defPostdata, AccountDetails acctDetails,
			TaskData task) {
		SyncData postDataTask = new SyncData();

		postDataTask.setDataId(task.getId() + "");
		postDataTask.setDataType("TaskData");

		List<String> postDataTaskList = new ArrayList<>();
		postDataTaskList.add(acctDetails.getAccountID());
		postDataTaskList.add(task.getAppEventID());
		postDataTaskList.add(task.getAppClientID());
		postDataTaskList.add(task.getId());
		postDataTaskList.add(defPostdata);
		if (defPostdata.equals(task.getCorrect())) {
			postDataTaskList.add("1");
		} else {
			postDataTaskList.add("0");
		}

		postDataTask.setPostData(TextUtils.join("@@@", postDataTaskList));
		return postDataTask;
	}

}
