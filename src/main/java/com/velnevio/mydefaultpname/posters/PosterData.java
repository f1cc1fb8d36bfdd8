/*
 * Holds one poster row as an ORMLite-mapped, serializable record whose columns are strings apart
 * from a serialized list of audio assets, and derives from those strings the file names, local
 * paths and remote URLs for the poster image and its audio. Presenter screens read it through
 * IPresenter, and lists order it with compareTo on the numeric poster number, falling back to
 * alphanumeric order. Bookmarking flips a "0"/"1" flag and, when an image exists, starts a
 * disk-cached download keyed by the getFilenameURL string that posterDownloaded,
 * calculateDownloadedFiles and deleteDownloads later look up, so all of them must agree on that
 * URL. Audio is kept in the app's files directory under the harvester PID, a path shared by
 * getMp3, getAudioUri and deleteDownloads. getSyncPostData and getSyncPostNotesData flatten
 * account details plus this poster's id, bookmark flag or notes into "@@@"-joined strings.
 */
package com.velnevio.mydefaultpname.posters;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.interfaces.IPresenter;
import com.velnevio.mydefaultpname.posters.audio.Assets;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import app.util.AlphaNumComparator;
import app.util.AppHelper;
import image.display.ImageCacheHelper;
import image.display.ImageCacheRegistry;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import app.image.ImageLoaderManager;
import y4.AlphaNumSortable;

import java.util.TimeZone;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Being Serializable means every non-transient field, including the list of Assets, must itself be
 * serializable for Java serialization of a PosterData to succeed.
 */
public class PosterData
    implements IPresenter, AlphaNumSortable, Comparable<PosterData>, Serializable {

  /**
   * Fixed so serialized instances keep loading after compatible field changes; altering it makes
   * earlier serialized copies fail with InvalidClassException.
   */
  private static final long serialVersionUID = -7759352633828511979L;
  /**
   * Quality values are spliced verbatim into image names by getFilename, so for harvester PID 77
   * this gives 77-3200px.png; leading zeros in these strings are part of the file name.
   */
  public static final String SUPER_HIGH_QUALITY_POSTER = "3200";
  public static final String HIGH_QUALITY_POSTER = "2400";
  /**
   * downloadPoster falls back to this quality when the account has none, giving names such as
   * 77-0800px.png.
   */
  public static final String NORMAL_QUALITY_POSTER = "0800";

  // OVERALL LAYOUT
  @DatabaseField(columnName = "posterButtons")
  public String buttons = null;

  /**
   * Public like buttons, so callers can read and write it directly as well as through getTopic and
   * setTopic.
   */
  @DatabaseField(columnName = "topic")
  public String topic = null;

  // POSTER SPECIFIC
  @DatabaseField(columnName = "posterID", id = true)
  private String id = null;

  /**
   * Declared canBeNull = false, so ORMLite creates the column as NOT NULL and a row needs both the
   * event and the client ID set before it is stored.
   */
  @DatabaseField(columnName = "appEventID", canBeNull = false)
  private String appEventID = null;

  @DatabaseField(columnName = "appClientID", canBeNull = false)
  private String appClientID = null;

  @DatabaseField(columnName = "posterChangeToken")
  private String changeToken = null;

  /**
   * String flag read through AppHelper.isTrueValue in bmpExists; it decides whether bookmarking
   * starts an image download and whether calculateDownloadedFiles counts the cached image.
   */
  @DatabaseField(columnName = "posterExists")
  private String exists = null;

  /**
   * The harvester PID names every derived file, PID.mp3 in the files directory and
   * PID-<quality>px.png for images, so after it changes the earlier downloads are no longer found
   * by getMp3 or the cache lookups.
   */
  @DatabaseField(columnName = "posterHarvesterPID")
  private String harvPID = null;

  @DatabaseField(columnName = "track")
  private String track = null;

  @DatabaseField(columnName = "posterNumber")
  private String number = null;

  /**
   * Primary sort key in compareTo; the plain poster number only breaks ties through getAlphaNum.
   */
  @DatabaseField(columnName = "posterNumberNumeric")
  private String numberNumeric = null;

  @DatabaseField(columnName = "posterDate")
  private String date = null;

  @DatabaseField(columnName = "posterStartTimeUNIX")
  private String startUNIX = null;

  @DatabaseField(columnName = "endUNIX")
  private String endUNIX = null;

  @DatabaseField(columnName = "posterStartTime")
  private String start = null;

  @DatabaseField(columnName = "posterEndTime")
  private String end = null;

  @DatabaseField(columnName = "posterTitle")
  private String title = null;

  @DatabaseField(columnName = "posterAbstract")
  private String posterAbstract = null;

  @DatabaseField(columnName = "posterKeywords")
  private String keywords = null;

  @DatabaseField(columnName = "posterPresenterName")
  private String name = null;

  @DatabaseField(columnName = "posterPresenterFirstName")
  private String fn = null;

  @DatabaseField(columnName = "posterPresenterLastname")
  private String ln = null;

  @DatabaseField(columnName = "posterPresenterPosition")
  private String position = null;

  @DatabaseField(columnName = "posterPresenterOrganization")
  private String org = null;

  @DatabaseField(columnName = "posterPresenterBiography")
  private String biography = null;

  @DatabaseField(columnName = "posterPresenterPhoto")
  private String photo = null;

  @DatabaseField(columnName = "posterAuthorList")
  private String authorList = null;

  @DatabaseField(columnName = "posterPresenterID")
  private String harvPresenterID = null;

  /**
   * Holds "0" or "1"; the column default is "0", but an object built in code starts as null, which
   * toggleBookmark treats as set and therefore clears to "0".
   */
  @DatabaseField(columnName = "bookmarked", defaultValue = "0")
  private String bookmarked = null;

  @DatabaseField(columnName = "notes")
  private String notes = null;

  /**
   * Filled either as given by setPosterTitleSorting or through setTitleSorting, which strips
   * characters first.
   */
  @DatabaseField(columnName = "posterTitleSorting")
  private String titleSorting = null;

  @DatabaseField(columnName = "session")
  private String session = null;

  /**
   * String flag read through AppHelper.isTrueValue by hasAudio; calculateDownloadedFiles counts
   * the mp3 only when it is true.
   */
  @DatabaseField(columnName = "posterHasAudio")
  private String audio = null;

  @DatabaseField(columnName = "posterAudioFile")
  private String audioFile = null;

  @DatabaseField(columnName = "posterPresenterCity")
  private String city = null;

  @DatabaseField(columnName = "posterPresenterState")
  private String state = null;

  // Android

  private long filesize;

  @DatabaseField(columnName = "country")
  private String country = null;

  @DatabaseField(columnName = "synchStamp")
  private String synchStamp = null;

  /**
   * Like bookmarked, a string flag whose column default is "0".
   */
  @DatabaseField(columnName = "speakerBookmarked", defaultValue = "0")
  private String speakerBookmarked = null;

  @DatabaseField(columnName = "handout")
  private String handout = null;

  @DatabaseField(columnName = "addedToContacts", defaultValue = "0")
  private String addedToContacts = null;

  @DatabaseField(columnName = "photoUrl")
  private String photoUrl = null;

  @DatabaseField(columnName = "badges")
  private String badges = null;

  @DatabaseField(columnName = "cellPhone")
  private String cellPhone = null;

  @DatabaseField(columnName = "username")
  private String username = null;

  @DatabaseField(columnName = "email")
  private String email = null;

  @DatabaseField(columnName = "twitter")
  private String twitter = null;

  @DatabaseField(columnName = "twitterHand")
  private String twitterHand = null;

  @DatabaseField(columnName = "fb")
  private String fb = null;

  @DatabaseField(columnName = "lin")
  private String lin = null;

  @DatabaseField(columnName = "inst")
  private String inst = null;

  @DatabaseField(columnName = "pint")
  private String pint = null;

  @DatabaseField(columnName = "youTube")
  private String youTube = null;

  @DatabaseField(columnName = "web")
  private String web = null;

  @DatabaseField(columnName = "web2")
  private String web2 = null;

  @DatabaseField(columnName = "room")
  private String room = null;

  @DatabaseField(columnName = "buildCodeFilter")
  private String buildCodeFilter = null;

  @DatabaseField(columnName = "videoLink")
  private String videoLink = null;

  /**
   * DataType.SERIALIZABLE makes ORMLite write the whole list as one serialized blob in the posters
   * column, so stored rows load only while Assets stays serializable and compatible.
   * resolveAudioFile looks at the first entry only, while getCaptionsFile scans all of them.
   */
  @DatabaseField(columnName = "posters",
      dataType = DataType.SERIALIZABLE)
  private ArrayList<Assets> posterAudioData = null;

  // Text Colors
  @DatabaseField(columnName = "blueText")
  private String blueText = null;

  @DatabaseField(columnName = "yellowText")
  private String yellowText = null;

  @DatabaseField(columnName = "redText")
  private String redText = null;

  @DatabaseField(columnName = "course")
  private String course = null;

  @DatabaseField(columnName = "sessionType")
  private String sessionType = null;

  @DatabaseField(columnName = "custom1")
  private String custom1 = null;

  @DatabaseField(columnName = "custom2")
  private String custom2 = null;

  @DatabaseField(columnName = "custom3")
  private String custom3 = null;

  @DatabaseField(columnName = "custom4")
  private String custom4 = null;

  @DatabaseField(columnName = "custom5")
  private String custom5 = null;

  // ---------------------------------------------------------------
  // GETTERS
  // ---------------------------------------------------------------
  @Override
  public String getId() {
    // The presenter id exposed through IPresenter is the poster ID, which is the ORMLite id column
    // of this table.
    return getPosterID();
  }

  public String getChangeToken() {
    return getPosterChangeToken();
  }

  public String getNumber() {
    return getPosterNumber();
  }

  @Override
  public String getAlphaNum() {
    // Supplies the poster number to AlphaNumComparator, which compareTo consults only when the
    // numeric numbers are equal.
    return getPosterNumber();
  }

  public String getTitle() {
    return title;
  }

  public String getTopic() {
    return topic;
  }

  public String getDate() {
    return getPosterDate();
  }

  public String getAppClientID() {
    return appClientID;
  }

  public String getAppEventID() {
    return appEventID;
  }

  public boolean hasAudio() {
    return AppHelper.isTrueValue(audio);
  }

  public String getPosterDate() {
    return date;
  }

  public String getStartTime() {
    return getPosterStartTime();
  }

  public String getStartTimeUNIX() {
    return getPosterStartTimeUNIX();
  }

  public String getEndUNIX() {
    return endUNIX;
  }

  public String getEndTime() {
    return getPosterEndTime();
  }

  /**
   * Keeps only ASCII letters, digits and spaces, e.g. "Café: Part 2!" becomes "Caf Part 2"; a null
   * shortTitle makes matcher throw NullPointerException.
   */
  public void setTitleSorting(String shortTitle) {

    titleSorting = Pattern.compile("[^A-Za-z0-9 ]")
        .matcher(shortTitle).replaceAll("");
  }

  public String getPosterButtons() {
    return buttons;
  }

  public String getPosterID() {
    return id;
  }

  public String getPosterChangeToken() {
    return changeToken;
  }

  public String getPosterExists() {
    return exists;
  }

  public String getPosterHarvesterPID() {
    return harvPID;
  }

  public String getPosterTrack() {
    return track;
  }

  public String getPosterNumber() {
    return number;
  }

  public String getPosterNumberNumeric() {
    return numberNumeric;
  }

  public String getPosterStartTimeUNIX() {
    return startUNIX;
  }

  public String getPosterEndTime() {
    return end;
  }

  public String getPosterStartTime() {
    return start;
  }

  public String getPosterTitle() {
    return title;
  }

  public String getPosterAbstract() {
    return posterAbstract;
  }

  public String getPosterKeywords() {
    return keywords;
  }

  public String getPosterPresenterName() {
    return name;
  }

  public String getPosterPresenterFirstName() {
    return fn;
  }

  public String getPosterPresenterLastname() {
    return ln;
  }

  public String getPosterPresenterPosition() {
    return position;
  }

  public String getPosterPresenterOrganization() {
    return org;
  }

  public String getPosterPresenterBiography() {
    return biography;
  }

  public String getPosterPresenterPhoto() {
    return photo;
  }

  public String getPosterAuthorList() {
    return authorList;
  }

  public String getPosterPresenterID() {
    return harvPresenterID;
  }

  public String getHarvPresenterID() {
    return harvPresenterID;
  }

  public String getBookmarked() {
    return bookmarked;
  }

  public String getPosterTitleSorting() {
    return titleSorting;
  }

  public String getPosterSessionName() {
    return session;
  }

  public String getPosterPresenterCity() {
    return city;
  }

  public String getPosterPresenterState() {
    return state;
  }

  @Override
  public String getCountry() {
    return country;
  }

  public String getSynchStamp() {
    return synchStamp;
  }

  public String getSpeakerBookmarked() {
    return speakerBookmarked;
  }

  public String getHandout() {
    return handout;
  }

  public String getAddedToContacts() {
    return addedToContacts;
  }

  public String getPhotoUrl() {
    return photoUrl;
  }

  public String getBadges() {
    return badges;
  }

  public String getCellPhone() {
    return cellPhone;
  }

  public String getUsername() {
    return username;
  }

  public String getEmail() {
    return email;
  }

  public String getTwitter() {
    return twitter;
  }

  public String getTwitterHand() {
    return twitterHand;
  }

  public String getFB() {
    return fb;
  }

  public String getLin() {
    return lin;
  }

  public String getInst() {
    return inst;
  }

  public String getPint() {
    return pint;
  }

  public String getYouTube() {
    return youTube;
  }

  public String getWeb() {
    return web;
  }

  public String getWeb2() {
    return web2;
  }

  public String getRoom() {
    return room;
  }

  public String getBuildCodeFilter() {
    return buildCodeFilter;
  }

  public String getVideoLink() {
    return videoLink;
  }

  public String getPosterHasAudio() {
    return audio;
  }

  public String getAudioFile() {
    return audioFile;
  }

  public ArrayList<Assets> getPosterAudio() {
    return posterAudioData;
  }

  public String getBlueText() {
    return blueText;
  }

  public String getYellowText() {
    return yellowText;
  }

  public String getRedText() {
    return redText;
  }

  public String getCourse() {
    return course;
  }

  public String getSessionType() {
    return sessionType;
  }

  public String getCustom1() {
    return custom1;
  }

  public String getCustom2() {
    return custom2;
  }

  public String getCustom3() {
    return custom3;
  }

  public String getCustom4() {
    return custom4;
  }

  public String getCustom5() {
    return custom5;
  }

  /**
   * A per-poster photoUrl base wins when it has text, e.g. base B and photo p.jpg give B/p.jpg;
   * otherwise the photo name is appended to a fixed default upload path. A null photo is
   * concatenated as the text "null" in either branch.
   */
  public String getPresenterPhotoUri() {
    if (AppHelper.hasText(photoUrl)) {
      return photoUrl + "/" + photo;
    } else {
      return "http://presenter-photos.example/Uploads/photos/"
          + getPresenterPhotoFileName();
    }
  }

  @Override
  public String getPresenterPhotoFileName() {
    return photo;
  }

  public String getAudioUri(ConfigInfo config) {

    File audioFile = null;

    if (config.getSlideFmt().equals("3")) {
      audioFile = new File(EventScribeApplication.getInstance().getFilesDir()
          + "/" + resolveAudioFile());
    } else {
      audioFile = new File(EventScribeApplication.getInstance().getFilesDir()
          + "/" + getPosterHarvesterPID() + ".mp3");
    }

    // Existence is checked before any remote URL is built, so a downloaded file is preferred over
    // the remote copy.
    if (audioFile.exists()) {
      return "file://" + audioFile.getAbsolutePath();
    } else {

      if (config.getSlideFmt().equals("3")) {
        if (AppHelper.hasText(config.getPosterLocationURL())) {
          return config.getPosterLocationURL() + "/" + resolveAudioFile();
        } else {
          return "http://poster-files.example/"
              + resolveAudioFile();
        }
      } else {
        if (AppHelper.hasText(config.getPosterLocationURL())) {
          return config.getPosterLocationURL() + "/" + getPosterHarvesterPID()
              + ".mp3";
        } else {
          return "http://poster-files.example/"
              + getPosterHarvesterPID() + ".mp3";
        }
      }
    }
  }

  /**
   * Returns the first asset's own file name when its audio flag equals 1, otherwise this poster's
   * audioFile; a null or empty list also yields audioFile. getAudioUri uses this one name for both
   * the local path and the remote URL in format "3".
   */
  private String resolveAudioFile() {

    if (getPosterAudio() != null) {

      // Only the first asset is considered
      for (Assets assets : getPosterAudio()) {

        if (assets.getAudio() == 1) {
          return assets.getAudioFile();
        } else {
          return getAudioFile();
        }

      }
    }

    return getAudioFile();

  }

  /**
   * Returns the captions name of the first asset whose captions text is non-empty, scanning past
   * assets without one, and "" when none has captions or the list is null; hasCaptions reads "" as
   * no captions.
   */
  public String getCaptionsFile() {

    if (getPosterAudio() != null) {

      for (Assets assets : getPosterAudio()) {
        if (assets.getCaptions().length() > 0) {
          return assets.getCaptions();
        }
      }
    }

    return "";

  }

  // Interface Methods
  @Override
  public String getCityState() {
    // Joins with ", " only when both parts have text, e.g. city Springfield and state IL give
    // "Springfield, IL"; with one part missing the other is returned alone, and with neither the
    // result is "", never null.
    if (AppHelper.hasText(city) && AppHelper.hasText(state)) {
      return city + ", " + state;
    } else if (AppHelper.hasText(city)) {
      return city;
    } else if (AppHelper.hasText(state)) {
      return state;
    } else {
      return "";
    }
  }

  @Override
  public String getPresenterOrganization() {
    // The IPresenter accessors forward to the poster-prefixed getters, so both names read the same
    // fields.
    return getPosterPresenterOrganization();
  }

  @Override
  public String getPresenterBiography() {
    return getPosterPresenterBiography();
  }

  @Override
  public String getPresenterPosition() {
    return getPosterPresenterPosition();
  }

  @Override
  public String getPresenterFullName() {
    return getPosterPresenterName();
  }

  // ---------------------------------------------------------------
  // SETTERS
  // ---------------------------------------------------------------

  public void setTopic(String topic) {
    this.topic = topic;
  }

  /**
   * setId and setPosterID write the same key field; the other paired setters below, such as
   * setTrack and setPosterTrack, are likewise aliases for one column each.
   */
  public void setId(String posterID) {
    this.id = posterID;
  }

  public void setAppEventID(String appEventID) {
    this.appEventID = appEventID;
  }

  public void setAppClientID(String appClientID) {
    this.appClientID = appClientID;
  }

  public void setPosterID(String id) {
    this.id = id;
  }

  public void setPosterChangeToken(String changeToken) {
    this.changeToken = changeToken;
  }

  public void setChangeToken(String changeToken) {
    this.changeToken = changeToken;
  }

  public void setPosterExists(String exists) {
    this.exists = exists;
  }

  public void setExists(String exists) {
    this.exists = exists;
  }

  public void setPosterHarvesterPID(String harvPID) {
    this.harvPID = harvPID;
  }

  public void setHarvPID(String harvPID) {
    this.harvPID = harvPID;
  }

  public void setPosterTrack(String track) {
    this.track = track;
  }

  public void setTrack(String track) {
    this.track = track;
  }

  public void setPosterNumber(String number) {
    this.number = number;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  /**
   * For sorting by magnitude this value must parse as an int; otherwise compareTo orders it as
   * case-insensitive text.
   */
  public void setPosterNumberNumeric(String number) {
    this.numberNumeric = number;
  }

  public void setNumberNumeric(String numberNumeric) {
    this.numberNumeric = numberNumeric;
  }

  public void setPosterDate(String date) {
    this.date = date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setPosterStartTimeUNIX(String startUNIX) {
    this.startUNIX = startUNIX;
  }

  public void setStartUNIX(String startUNIX) {
    this.startUNIX = startUNIX;
  }

  public void setEndUNIX(String endUNIX) {
    this.endUNIX = endUNIX;
  }

  public void setPosterStartTime(String start) {
    this.start = start;
  }

  public void setStart(String start) {
    this.start = start;
  }

  public void setPosterEndTime(String end) {
    this.end = end;
  }

  public void setEnd(String end) {
    this.end = end;
  }

  public void setPosterTitle(String title) {
    this.title = title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setAbstract(String posterAbstract) {
    this.posterAbstract = posterAbstract;
  }

  public void setPosterKeywords(String posterKeywords) {
    this.keywords = posterKeywords;
  }

  public void setKeywords(String keywords) {
    this.keywords = keywords;
  }

  public void setPosterPresenterName(String presenterName) {
    this.name = presenterName;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPosterPresenterFirstName(String fn) {
    this.fn = fn;
  }

  public void setFn(String fn) {
    this.fn = fn;
  }

  public void setPosterPresenterLastname(String ln) {
    this.ln = ln;
  }

  public void setLn(String ln) {
    this.ln = ln;
  }

  public void setPosterPresenterPosition(String position) {
    this.position = position;
  }

  public void setPosition(String position) {
    this.position = position;
  }

  public void setPosterPresenterOrganization(String org) {
    this.org = org;
  }

  public void setOrg(String org) {
    this.org = org;
  }

  public void setPosterPresenterBiography(String biography) {
    this.biography = biography;
  }

  public void setBiography(String biography) {
    this.biography = biography;
  }

  public void setPosterPresenterPhoto(String photo) {
    this.photo = photo;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public void setPosterAuthorList(String authorList) {
    this.authorList = authorList;
  }

  public void setAuthorList(String authorList) {
    this.authorList = authorList;
  }

  public void setPosterPresenterID(String presenterID) {
    this.harvPresenterID = presenterID;
  }

  public void setHarvPresenterID(String harvPresenterID) {
    this.harvPresenterID = harvPresenterID;
  }

  /**
   * toggleBookmark and getSyncPostData expect "0" or "1"; toggleBookmark treats any value other
   * than "0" as set and clears it.
   */
  public void setBookmarked(String bookmarked) {
    this.bookmarked = bookmarked;
  }

  public String getNotes() {
    return notes;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  /**
   * Unlike setTitleSorting, stores the value without removing any characters.
   */
  public void setPosterTitleSorting(String titleSorting) {
    this.titleSorting = titleSorting;
  }

  public void setPosterSessionName(String sessionName) {
    this.session = sessionName;
  }

  public void setSession(String session) {
    this.session = session;
  }

  public void setPosterHasAudio(String posterHasAudio) {
    this.audio = posterHasAudio;
  }

  public void setAudio(String audio) {
    this.audio = audio;
  }

  /**
   * This name is what resolveAudioFile returns when no asset supplies one.
   */
  public void setAudioFile(String posterAudioFile) {
    this.audioFile = posterAudioFile;
  }

  public void setPosterPresenterCity(String city) {
    this.city = city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setPosterPresenterState(String state) {
    this.state = state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setPosterButtons(String buttons) {
    this.buttons = buttons;
  }

  public void setButtons(String buttons) {
    this.buttons = buttons;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setSynchStamp(String synchStamp) {
    this.synchStamp = synchStamp;
  }

  public void setSpeakerBookmarked(String bookmarked) {
    this.speakerBookmarked = bookmarked;
  }

  public void setHandout(String handout) {
    this.handout = handout;
  }

  public void setAddedToContacts(String addedToContacts) {
    this.addedToContacts = addedToContacts;
  }

  public void setPhotoUrl(String photoUrl) {
    this.photoUrl = photoUrl;
  }

  public void setBadges(String badges) {
    this.badges = badges;
  }

  public void setCellPhone(String cellPhone) {
    this.cellPhone = cellPhone;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setTwitter(String twitter) {
    this.twitter = twitter;
  }

  public void setTwitterHand(String twitterHand) {
    this.twitterHand = twitterHand;
  }

  public void setFB(String fb) {
    this.fb = fb;
  }

  public void setLin(String lin) {
    this.lin = lin;
  }

  public void setInst(String inst) {
    this.inst = inst;
  }

  public void setPint(String pint) {
    this.pint = pint;
  }

  public void setYouTube(String youTube) {
    this.youTube = youTube;
  }

  public void setWeb(String web) {
    this.web = web;
  }

  public void setWeb2(String web2) {
    this.web2 = web2;
  }

  public void setRoom(String room) {
    this.room = room;
  }

  public void setBuildCodeFilter(String buildCodeFilter) {
    this.buildCodeFilter = buildCodeFilter;
  }

  public void setVideoLink(String videoLink) {
    this.videoLink = videoLink;
  }

  /**
   * The list is kept by reference, so later changes the caller makes to it show up in
   * resolveAudioFile and getCaptionsFile.
   */
  public void setPosterAudio(ArrayList<Assets> posterAudioData) {
    this.posterAudioData = posterAudioData;
  }

  public void setBlueText(String text) {
    this.blueText = text;
  }

  public void setYellowText(String text) {
    this.yellowText = text;
  }

  public void setRedText(String text) {
    this.redText = text;
  }

  public void setCourse(String course) {
    this.course = course;
  }

  public void setSessionType(String sessionType) {
    this.sessionType = sessionType;
  }

  public void setCustom1(String custom1) {
    this.custom1 = custom1;
  }

  public void setCustom2(String custom2) {
    this.custom2 = custom2;
  }

  public void setCustom3(String custom3) {
    this.custom3 = custom3;
  }

  public void setCustom4(String custom4) {
    this.custom4 = custom4;
  }

  public void setCustom5(String custom5) {
    this.custom5 = custom5;
  }

  /**
   * Differing numeric values are parsed as ints and subtracted, so 9 precedes 10 although "10"
   * sorts before "9" as text. If either fails to parse, e.g. "12a" against "3", the strings are
   * compared ignoring case and "12a" comes first. Both numeric values must be non-null.
   */
  @Override
  public int compareTo(PosterData another) {

    if (getPosterNumberNumeric().compareTo(another.getPosterNumberNumeric()) != 0) {

      int o1Mag;
      int o2Mag;
      // Values outside int range throw NumberFormatException here and take the text path, the same
      // as input with non-digit characters.
      try {
        o1Mag = Integer.parseInt(getPosterNumberNumeric());
        o2Mag = Integer.parseInt(another.getPosterNumberNumeric());
      } catch (NumberFormatException e) {
        return getPosterNumberNumeric()
            .compareToIgnoreCase(another.getPosterNumberNumeric());
      }

      return o1Mag - o2Mag;

    }
    // Reached only when the numeric strings are exactly equal, including case.
    return AlphaNumComparator.compareAlphaNum(this, another);
  }

  /**
   * Builds <poster location>/<PID>-<quality>px.png from the application-wide ConfigInfo;
   * downloadPoster, the account form of posterDownloaded and calculateDownloadedFiles use this
   * string as the cache key, so it must match the URL used when the image was downloaded.
   */
  public String getFilenameURL(AccountDetails accountDetails,
      SettingsInfo settings, String id, String quality, boolean tmp) {
    return EventScribeApplication.getConfigInfo()
        .getPosterLocationURL() + "/" + getFilename(null, quality, false);
  }

  /**
   * Same URL shape, with the location taken from the ConfigInfo passed in; it equals the account
   * form only when that config has the same poster location as the application-wide one.
   */
  public String getFilenameURL(ConfigInfo config,
      String id, String quality, boolean tmp) {
    return config.getPosterLocationURL() + "/" + getFilename(null, quality,
        false);
  }

  /**
   * Produces PID-MOD.png, e.g. 77-MOD.png, with no quality part in the name.
   */
  public String getModFilename(String quality) {
    return String.format("%s-MOD.png", getPosterHarvesterPID());
  }

  /**
   * Formats harvPID and quality, e.g. 77 and "2400" give 77-2400px.png; a null harvPID is
   * formatted as the text "null".
   */
  public String getFilename(String oldFileName, String quality, boolean tmp) {
    return String.format("%s-%spx.png", harvPID, quality);
  }

  /**
   * Yields the same name as getFilename for the same quality, so a thumbnail and a full image of
   * equal quality share one file name.
   */
  public String getThumbnailFilename(String quality) {
    return String.format("%s-%spx.png", harvPID, quality);
  }

  public String getThumbnailURL(String quality) {
    return EventScribeApplication.getConfigInfo()
        .getPosterLocationURL() + getThumbnailFilename(quality);
  }

  public boolean bmpExists() {
    return AppHelper.isTrueValue(getPosterExists());
  }

  /**
   * True only when getCaptionsFile finds an asset with non-empty captions.
   */
  public boolean hasCaptions() {
    return AppHelper.hasText(getCaptionsFile());
  }

  /**
   * Checks only that PID.mp3 exists in the files directory.
   */
  public boolean isMp3Downloaded() {
    return getMp3().exists() ? true : false;
  }

  public boolean hasHandout() {
    return AppHelper.hasText(getHandout());
  }

  /**
   * Looks up the cache by the URL downloadPoster requests, so the quality passed in must match the
   * one used for that download; a null from getValidCachedFile counts as not downloaded.
   */
  public boolean posterDownloaded(AccountDetails account, String quality) {
    File cachedFile = ImageCacheHelper.getValidCachedFile(getFilenameURL(account,
        null, null, quality, false));
    return cachedFile != null;
  }

  public boolean posterDownloaded(ConfigInfo configInfo, String quality) {
    File cachedFile = ImageCacheHelper.getValidCachedFile(getFilenameURL(configInfo,
        null, quality, false));
    return cachedFile != null;
  }

  /**
   * This is the path getAudioUri checks for slide formats other than "3", and the one
   * deleteDownloads removes.
   */
  public File getMp3() {
    return new File(EventScribeApplication.getInstance().getFilesDir() + "/"
        + getPosterHarvesterPID() + ".mp3");
  }

  /**
   * "0" becomes bookmarked; "1", null or any other value becomes "0".
   */
  public void toggleBookmark(AccountDetails account) {

    if ("0".equals(getBookmarked())) {
      toggleBookmark(account, true);
    } else {
      toggleBookmark(account, false);
    }

  }

  /**
   * Only setting the bookmark starts downloadPoster, and only when bmpExists reports an image;
   * clearing it leaves downloaded files in place. The flag changes on this object only and is not
   * saved here.
   */
  public void toggleBookmark(AccountDetails account, boolean flag) {
    if (flag) {
      setBookmarked("1");
      if (bmpExists()) {
        downloadPoster(account);
      }
    } else {
      setBookmarked("0");
    }
  }

  public void downloadPoster(AccountDetails account) {

    ImageLoaderManager mImageCache = ImageCacheRegistry.getOrCreate(1);

    ImageConfigBuilder builder = new ImageConfigBuilder();
    // The handler is bound to the main looper, so anything the loader posts through it runs on the
    // UI thread even when this method is called from a background thread.
    builder.setHandler(new Handler(Looper.getMainLooper()));
    builder.setCacheOnDisk(true);
    ImageConfig imageConfig = builder.build();

    // An account without a quality falls back to NORMAL_QUALITY_POSTER, which leads to names like
    // PID-0800px.png.
    String quality = AppHelper.defaultIfEmpty(
        account.getPosterQuality(), NORMAL_QUALITY_POSTER);

    File cachedFile = ImageCacheHelper.getValidCachedFile(getFilenameURL(account,
        null, null, quality, false));
    // The lookup and the load use the identical URL string, so an image already in the cache is
    // not requested again.
    boolean isCached = cachedFile != null && cachedFile.exists();

    if (!isCached) {
      mImageCache.loadImageWithOptions(getFilenameURL(account, null, null,
          quality, false), imageConfig);
    }

  }

  /**
   * Sums bytes on disk: the mp3 only when hasAudio and the file exists, plus the cached image only
   * when bmpExists and a cache entry for this quality is found; missing pieces add 0. The total
   * replaces filesize rather than adding to it, e.g. a 3,000,000-byte mp3 and a 500,000-byte image
   * give 3,500,000.
   */
  public void calculateDownloadedFiles(ConfigInfo configInfo, String quality) {

    // TELL US HOW BIG IT IS !!!

    long totalsize = 0;

    if (hasAudio()) {
      if (isMp3Downloaded()) {
        File mp3 = getMp3();
        totalsize = totalsize + mp3.length();
      }
    }

    if (bmpExists()) {
      if (posterDownloaded(configInfo, quality)) {
        // The size is read through the application-config URL while the presence check above used
        // configInfo; both find the same entry when configInfo carries the same poster location.
        File cachedFile = ImageCacheHelper.getValidCachedFile(getFilenameURL(null, null, null, quality, false));
        if (cachedFile != null && cachedFile.exists()) {
          totalsize += cachedFile.length();
        }
      }
    }

    setFilesize(totalsize);

  }

  /*
   * Deletes the downloaded audio and poster files
   */
  public boolean deleteDownloads(ConfigInfo config,
      String quality) {

    // Starts as false, so when no mp3 exists and no cached poster exists the method reports no
    // error.
    boolean errorsExist = false;

    // Removes PID.mp3 from the files directory; a delete that returns false records an error.
    File audioFile = getMp3();

    if (audioFile != null && audioFile.exists()) {
      errorsExist = !audioFile.delete();
    }

    File cachedFile = ImageCacheHelper.getValidCachedFile(getFilenameURL(config, null,
        quality, false));
    boolean isCached = cachedFile != null && cachedFile.exists();
    // When a cached image is found its deletion outcome is returned directly, true meaning the
    // image could not be deleted.
    if (isCached) {
      return !cachedFile.delete();
    }
    return errorsExist;
  }

  public String getSyncPostData(AccountDetails account) {

    List<String> stringList = new ArrayList<String>();

    stringList.add(account.getAppEventID());
    stringList.add(account.getAppClientID());
    stringList.add(account.getAccountID());
    stringList.add(id); // attendeePosterID
    stringList.add(account.getAccountKey());
    stringList.add(bookmarked); // att poster bmp
    stringList.add(account.getAccountFirstName());
    stringList.add(account.getAccountLastName());
    stringList.add(account.getAccountEmail());

    return TextUtils.join("@@@", stringList);

  }

  /**
   * Uses its own order, account ID, first name, last name, key, email, client, event, poster id
   * and notes, which differs from getSyncPostData's layout.
   */
  public String getSyncPostNotesData(AccountDetails account) {

    List<String> stringList = new ArrayList<String>();

    stringList.add(account.getAccountID());
    stringList.add(account.getAccountFirstName());
    stringList.add(account.getAccountLastName());
    stringList.add(account.getAccountKey());
    stringList.add(account.getAccountEmail());
    stringList.add(account.getAppClientID());
    stringList.add(account.getAppEventID());
    stringList.add(id); // uniqueID
    stringList.add(notes); // Note;

    return TextUtils.join("@@@", stringList);

  }

  /**
   * filesize carries no DatabaseField, so ORMLite neither stores nor loads it; it stays 0 until
   * calculateDownloadedFiles runs on this instance.
   */
  public long getFilesize() {
    return filesize;
  }

  public void setFilesize(long filesize) {
    this.filesize = filesize;
  }

  /**
   * True when the start falls on day of year 1 in UTC, or when the start and end times read
   * exactly 1:00 AM and 2:00 AM, ignoring case. startUNIX is in seconds and becomes milliseconds
   * by appending "000": "0" becomes 0 ms, day of year 1, so the result is true, while "86400"
   * lands on day 2 and the time strings decide. A null or non-numeric startUNIX makes parseLong
   * throw NumberFormatException.
   */
  public boolean isOnDemand() {

    // The current time is replaced at once, so the Calendar only does the date arithmetic, and UTC
    // keeps the day of year independent of the device's time zone.
    Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    now.setTimeInMillis(
        Long.parseLong(this.startUNIX + "000"));

    // The time strings are read only when the day test fails, and start and end must then be
    // non-null.
    return now.get(Calendar.DAY_OF_YEAR) == 1 || (this.start
        .equalsIgnoreCase("1:00 AM") &&
        this.end.equalsIgnoreCase("2:00 AM"));
  }

}
