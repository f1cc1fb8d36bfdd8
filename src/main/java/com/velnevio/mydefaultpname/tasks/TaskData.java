/*
 * Persistent, Serializable record of one quiz-style task, mapped to a table through ORMLite
 * @DatabaseField annotations, with every column held as text, including numbers, flags and colors.
 * The linked AchievementData row is a foreign field that ORMLite refreshes when a task is loaded.
 * Answer options live in one string joined by "@@@": setAnsOption appends to it and
 * TaskDisplayActivity splits it back into radio buttons. The timer text feeds both error-string
 * methods, which parse it as a Long.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;

import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 *
 * Task pojo
 *
 */
public class TaskData  implements Serializable {

	/**
	 * Primary key; TaskDisplayActivity copies it into the achievement's tid and into the queued
	 * sync record.
	 */
	@DatabaseField(columnName = "id", id = true)
	private String			id							= null;

	/**
	 * Declared not null, as is appClientID below, so both must be set before ORMLite inserts the
	 * row.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String		appEventID			= null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String		appClientID			= null;

	@DatabaseField(columnName = "exid")
	private String		exid						= null;
	
	@DatabaseField(columnName = "level")
	private String		level						= null;
	
	@DatabaseField(columnName = "group")
	private String 		group 					= null;
	
	@DatabaseField(columnName = "order")
	private	String		order						= null;
	
	@DatabaseField(columnName = "tType")
	private	String		tType						= null;
	
	@DatabaseField(columnName = "logo")
	private String		logo						= null;
	
	@DatabaseField(columnName = "points")
	private	String		points					= null;

	@DatabaseField(columnName = "timer")
	private	String		timer						= null;
	
	@DatabaseField(columnName = "title")
	private	String		title						= null;
	
	@DatabaseField(columnName = "QRScanMode")
	private	String		QRScanMode			= null;
	
	@DatabaseField(columnName = "isNewFlag")
	private	String		isNewFlag				= null;
	
	@DatabaseField(columnName = "instructions")
	private	String		instructions		= null;
	
	@DatabaseField(columnName = "question")
	private	String		question				= null;
	
	@DatabaseField(columnName = "bgColorHex")
	private	String		bgColorHex				= null;
	
	@DatabaseField(columnName = "titleColorHex")
	private String 		titleColorHex			= null;
	
	@DatabaseField(columnName = "questionColorHex")
	private	String		questionColorHex 	= null;
	
	@DatabaseField(columnName = "waitResponse")
	private	String		waitResponse			= null;
	
	/**
	 * TaskDisplayActivity picks its layout from this ("2" or "3" use the alternate layout) and
	 * shows the title only when it equals the Presentation or Poster ordinal written as text.
	 */
	@DatabaseField(columnName = "taskType")
	private String		taskType					= null;
	
	@DatabaseField(columnName = "banner")
	private	String		banner						= null;
	
	@DatabaseField(columnName = "answers")
	private	String		answers	 				= null;
	
	/**
	 * Matched by exact, case-sensitive String.equals against the chosen button's text, so it must
	 * equal one option verbatim.
	 */
	@DatabaseField(columnName = "correct")
	private	String		correct						= null;
	
	/**
	 * Stored as the achievement's id column; foreignAutoRefresh makes ORMLite load the full
	 * AchievementData when this task is read.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private AchievementData achievement				= null;
	
	/**
	 * Default "0" both in the column definition and in memory, so a fresh object and a row
	 * inserted without the value agree.
	 */
	@DatabaseField(columnName = "scanned", defaultValue = "0")
	private String scanned							= "0";
	
	/**
	 * The column default applies only in the database; a new object holds null here until
	 * setFailedTime is called, as TaskDisplayActivity does with an elapsedRealtime reading after a
	 * wrong answer.
	 */
	@DatabaseField(columnName = "failedTime", defaultValue = "0")
	private String failedTime						= null;
	
	@DatabaseField(columnName = "hideTitle")
	private String hideTitle						= null;
		
	/**
	 * Plain String constants, so comparisons against them need equals rather than ==.
	 */
	public static final String NO_QR_SCAN = "0";
	public static final String ALWAYS_SCAN = "1";
	public static final String SCAN_ONCE = "2";
	
	public String getTaskErrorString(ConfigInfo configInfo, Context ctx){
		// Long.valueOf throws NumberFormatException when timer is null or not a decimal integer,
		// so callers need a numeric timer.
		Long timerInt = Long.valueOf(this.getTimer());		
		
		String timeText = null;
		
		// Example: timer "30" formats the retry_time resource with "30"; timer "0" or a negative
		// value gives an empty string.
		if(timerInt > 0){
			timeText = String.format(ctx.getString(R.string.scavengerhunt_retry_time), timerInt.toString());
			
		}else{
			timeText ="";
		}
		return timeText;		
	}
	
	public String getWrongAnswerErrorString(ConfigInfo configInfo, Context ctx){
		Long timerInt = Long.valueOf(this.getTimer());		
		
		String timeText = null;
		
		if(timerInt > 0){
			timeText = String.format(ctx.getString(R.string.scavengerhunt_retry_time), timerInt.toString());
		}
		
		// Replaces every occurrence of the placeholder: waitResponse "Try again in
		// @@@TIMELEFT@@@s" with timer "15" gives "Try again in 15s"; a null waitResponse throws
		// NullPointerException.
		return this.getWaitResponse().replace("@@@TIMELEFT@@@", timerInt.toString());
	}
	
	public void setAnsOption(String info) {
		StringBuilder o = new StringBuilder();
		
		if (AppHelper.hasText(getAnswers())) {
			 o.append(getAnswers());
			 o.append("@@@");
			 o.append(info);
			 setAnswers(o.toString());
		} else {
			setAnswers(info);
		}
	}
	
	@Override
	public String toString() {
		// Debug text covering most columns; the color fields, banner, taskType and waitResponse
		// are not printed.
		return "TaskData{" +
				"id='" + id + '\'' +
				", appEventID='" + appEventID + '\'' +
				", appClientID='" + appClientID + '\'' +
				", exid='" + exid + '\'' +
				", level='" + level + '\'' +
				", group='" + group + '\'' +
				", order='" + order + '\'' +
				", tType='" + tType + '\'' +
				", logo='" + logo + '\'' +
				", points='" + points + '\'' +
				", timer='" + timer + '\'' +
				", title='" + title + '\'' +
				", QRScanMode='" + QRScanMode + '\'' +
				", isNewFlag='" + isNewFlag + '\'' +
				", instructions='" + instructions + '\'' +
				", question='" + question + '\'' +
				", answers='" + answers + '\'' +
				", correct='" + correct + '\'' +
				", achievement=" + achievement +
				", scanned='" + scanned + '\'' +
				", failedTime='" + failedTime + '\'' +
				", hideTitle='" + hideTitle + '\'' +
				'}';
	}
	
	public AchievementData getAchievement() {
		return achievement;
	}
	public String getAnswers() {
		return answers;
	}
	public String getAppClientID() {
		return appClientID;
	}
	public String getAppEventID() {
		return appEventID;
	}
	public String getBanner() {
		return banner;
	}
	public String getBgColorHex() {
		return bgColorHex;
	}
	public String getCorrect() {
		return correct;
	}
	public String getExid() {
		return exid;
	}
	public String getFailedTime() {
		return failedTime;
	}
	public String getGroup() {
		return group;
	}
	public String getId() {
		return id;
	}
	public String getInstructions() {
		return instructions;
	}
	public String getIsNewFlag() {
		return isNewFlag;
	}
	public String getLevel() {
		return level;
	}
	public String getLogo() {
		return logo;
	}
	public String getOrder() {
		return order;
	}
	public String getPoints() {
		return points;
	}
	public String getQRScanMode() {
		return QRScanMode;
	}
	public String getQuestion() {
		return question;
	}
	public String getQuestionColorHex() {
		return questionColorHex;
	}
	public String getScanned() {
		return scanned;
	}
	public String getTType() {
		return tType;
	}
	public String getTaskType() {
		return taskType;
	}
	public String getTimer() {
		return timer;
	}
	public String getTitle() {
		return title;
	}
	public String getTitleColorHex() {
		return titleColorHex;
	}
	public String getWaitResponse() {
		return waitResponse;
	}
	/**
	 * Reads the stored flag text through AppHelper.isTrueValue rather than exposing the raw
	 * string.
	 */
	public boolean hideTitle() {
		return AppHelper.isTrueValue(hideTitle);
	}
	public void setAchievement(AchievementData achievement) {
		this.achievement = achievement;
	}
	public void setAnswers(String answers) {
		this.answers = answers;
	}
	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}
	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public void setBgColorHex(String bgColorHex) {
		this.bgColorHex = bgColorHex;
	}
	/**
	 * Set verbatim; TaskDisplayActivity treats an answer as correct only when the button text
	 * equals this exactly.
	 */
	public void setCorrect(String correct) {
		this.correct = correct;
	}
	public void setExid(String exid) {
		this.exid = exid;
	}
	public void setFailedTime(String failedTime) {
		this.failedTime = failedTime;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	public void setHideTitle(String hideTitle) {
		this.hideTitle = hideTitle;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}
	public void setIsNewFlag(String isNewFlag) {
		this.isNewFlag = isNewFlag;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public void setQRScanMode(String qRScanMode) {
		QRScanMode = qRScanMode;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public void setQuestionColorHex(String questionColorHex) {
		this.questionColorHex = questionColorHex;
	}
	public void setScanned(String scanned) {
		this.scanned = scanned;
	}
	public void setTType(String type) {
		tType = type;
	}
	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}
	/**
	 * Keep this a whole number in text form, since both error-string methods parse it with
	 * Long.valueOf.
	 */
	public void setTimer(String timer) {
		this.timer = timer;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTitleColorHex(String titleColorHex) {
		this.titleColorHex = titleColorHex;
	}
	public void setWaitResponse(String waitResponse) {
		this.waitResponse = waitResponse;
	}

}
