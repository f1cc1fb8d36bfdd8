package com.velnevio.mydefaultpname.schedules;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One stored schedule row: it links a presentation to one of its presenters (with the presenter's
 * role and order) and carries the presentation's slide, audio and PDF state as the schedule feed
 * sends it. The setters named after the feed's short tags fill the long-named columns.
 */
@DatabaseTable(tableName = "scheduledata")
public class ScheduleData implements Serializable {

	private static final long serialVersionUID = 3962716093552474291L;

	@DatabaseField(columnName = "scheduleID", id = true)
	private String scheduleID = null;

	/**
	 * Every row must belong to an event and a client; saving without them fails the not-null
	 * constraint.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	@DatabaseField(columnName = "scheduleChangeToken")
	private String scheduleChangeToken = null;

	@DatabaseField(columnName = "SchedulePresentationID")
	private String schedulePresentationID = null;

	@DatabaseField(columnName = "SchedulePresenterID")
	private String schedulePresenterID = null;

	@DatabaseField(columnName = "scheduleRole")
	private String scheduleRole = null;

	@DatabaseField(columnName = "schedulePresenterOrder")
	private String schedulePresenterOrder = null;

	@DatabaseField(columnName = "scheduleCode")
	private String scheduleCode = null;

	@DatabaseField(columnName = "scheduleCode2")
	private String scheduleCode2 = null;

	@DatabaseField(columnName = "presentationSlidesChangeUNIXstamp")
	private String presentationSlidesChangeUnixStamp = null;

	@DatabaseField(columnName = "presentationSlidesChangeToken")
	private String presentationSlidesChangeToken = null;

	@DatabaseField(columnName = "presentation2xSize")
	private String presentation2xSize = null;

	@DatabaseField(columnName = "presentationAudioMP3Segments")
	private String presentationAudioMP3Segments = null;

	@DatabaseField(columnName = "presentationPDF")
	private String presentationPdf = null;

	@DatabaseField(columnName = "presentationChangeToken")
	private String presentationChangeToken = null;

	@DatabaseField(columnName = "presentationSlideCount")
	private String presentationSlideCount = null;

	@DatabaseField(columnName = "presentationSlideCountUpdated")
	private String presentationSlideCountUpdated = null;

	/**
	 * The updated counterparts of the slide stamp, 2x size and MP3 segments.
	 */
	@DatabaseField(columnName = "pscusu")
	private String pscusu = null;

	@DatabaseField(columnName = "p2xu")
	private String p2xu = null;

	@DatabaseField(columnName = "pamsu")
	private String pamsu = null;

	@DatabaseField(columnName = "ssLabel")
	private String ssLabel = null;

	@DatabaseField(columnName = "ssOrder")
	private String ssOrder = null;

	/**
	 * The handout PDF of this schedule row (see SchedulePdf).
	 */
	@DatabaseField(columnName = "pdfToken")
	private String pdfToken = null;

	@DatabaseField(columnName = "pdfUrl")
	private String pdfUrl = null;

	/**
	 * Account access levels that may see every slide; others see at most one.
	 */
	@DatabaseField(columnName = "presentationSlideAccessLevel")
	private String presentationSlideAccessLevel = null;

	public void setId(String id) {
		this.scheduleID = id;
	}

	public String getScheduleID() {
		return scheduleID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setCt(String changeToken) {
		this.scheduleChangeToken = changeToken;
	}

	public String getSchedulePresentationID() {
		return schedulePresentationID;
	}

	public void setPID(String presentationID) {
		this.schedulePresentationID = presentationID;
	}

	public void setSID(String presenterID) {
		this.schedulePresenterID = presenterID;
	}

	public void setR(String role) {
		this.scheduleRole = role;
	}

	public void setO(String order) {
		this.schedulePresenterOrder = order;
	}

	public void setC(String code) {
		this.scheduleCode = code;
	}

	public void setC2(String code2) {
		this.scheduleCode2 = code2;
	}

	public String getPresentationSlidesChangeUnixStamp() {
		return presentationSlidesChangeUnixStamp;
	}

	public void setPscus(String stamp) {
		this.presentationSlidesChangeUnixStamp = stamp;
	}

	public void setPsct(String token) {
		this.presentationSlidesChangeToken = token;
	}

	public String getPresentation2xSize() {
		return presentation2xSize;
	}

	public void setP2x(String size) {
		this.presentation2xSize = size;
	}

	public String getPresentationAudioMP3Segments() {
		return presentationAudioMP3Segments;
	}

	public void setPams(String segments) {
		this.presentationAudioMP3Segments = segments;
	}

	public String getPresentationPdf() {
		return presentationPdf;
	}

	public void setPpdf(String pdf) {
		this.presentationPdf = pdf;
	}

	public void setPct(String token) {
		this.presentationChangeToken = token;
	}

	public String getPresentationSlideCount() {
		return presentationSlideCount;
	}

	public void setPresentationSlideCount(String count) {
		this.presentationSlideCount = count;
	}

	public String getPresentationSlideCountUpdated() {
		return presentationSlideCountUpdated;
	}

	public void setPresentationSlideCountUpdated(String count) {
		this.presentationSlideCountUpdated = count;
	}

	public String getPscusu() {
		return pscusu;
	}

	public void setPscusu(String pscusu) {
		this.pscusu = pscusu;
	}

	public String getP2xu() {
		return p2xu;
	}

	public void setP2xu(String p2xu) {
		this.p2xu = p2xu;
	}

	public String getPamsu() {
		return pamsu;
	}

	public void setPamsu(String pamsu) {
		this.pamsu = pamsu;
	}

	public String getSsLabel() {
		return ssLabel;
	}

	public void setSsLabel(String ssLabel) {
		this.ssLabel = ssLabel;
	}

	public String getSsOrder() {
		return ssOrder;
	}

	public void setSsOrder(String ssOrder) {
		this.ssOrder = ssOrder;
	}

	public String getPdfToken() {
		return pdfToken;
	}

	public void setPdfToken(String pdfToken) {
		this.pdfToken = pdfToken;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}

	public String getPresentationSlideAccessLevel() {
		return presentationSlideAccessLevel;
	}

	public void setPresentationSlideAccessLevel(String accessLevel) {
		this.presentationSlideAccessLevel = accessLevel;
	}
}
