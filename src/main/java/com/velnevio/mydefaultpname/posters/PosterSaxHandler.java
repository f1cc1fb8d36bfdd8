/*
 * SAX handler that turns the posters XML feed into PosterData beans and writes them to the
 * database. startDocument gets the DAO and a fresh list. Each posterData start tag begins a new
 * bean, field end tags inside it fill that bean, and the posterData end tag adds it to the list.
 * The eventInformation end tag runs SavePostersTask in a DAO batch. The static savePosters works
 * from this handler's list and DAO: it keeps local bookmark, notes and contact values and deletes
 * stored posters of the event that are missing from the feed.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import app.log.Logger;
import app.session.DatabaseHelper;
import tasks.SavePostersTask;
import app.util.AppHelper;
import app.xml.BaseXmlHandler;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * The PosterSaxHandler will handle the parsing of the Posters XML feed
 * and will save each Poster into a PosterData.
 * 
 */
public final class PosterSaxHandler extends BaseXmlHandler {

	/**
	 * Information is being saved into the PosterData bean.
	 */
	private boolean inPosterData = false;

	/**
	 * Updated with each new poster that is parsed.
	 */
	private PosterData currentPoster;

	/**
	 * Provides access to the database for saving posters.
	 */
	private Dao<PosterData, String> posterDao = null;
	
	/**
	 * Used to hold parsed posters temporarily.
	 */
	private ArrayList<PosterData> parsedPosters = null;

	/**
	 * Creates a new PosterSaxHandler for the given conference.
	 * @param conf
	 *            The conference being updated
	 */
	public PosterSaxHandler(EventScribeApplication ctx, Conference conf) {
		super(ctx, conf);
		// This bean is replaced at the first posterData start tag. Fields are only set while
		// inPosterData is true.
		currentPoster = new PosterData();
	}

	/*
	 * (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startDocument()
	 */
	@Override
	public void startDocument() {
		super.startDocument();
		// The DAO and list are set here, so savePosters depends on parsing having begun. Each new
		// document starts with an empty list.
		posterDao = DatabaseHelper.getHelper(application).getDao(PosterData.class);
		parsedPosters = new ArrayList<PosterData>();
	}

	/**
	 * Create a new Poster Bean each time we find a new Poster.
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
	 *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		try {
			// Matching is done on localName, which SAX fills only when the parser is namespace
			// aware.
			if (localName.equals("eventInformation")) {

			} else if (localName.equals("posterData")) {
				inPosterData = true;
				// A new bean per element keeps the beans already added to the list from being
				// overwritten.
				currentPoster = new PosterData();
			}
		} catch (Exception e) {
			Logger.logThrowable(e);
		}
	}

	/**
	 * Once the eventInformation element ends, the parsed posters are saved
	 * into the database in a batch.
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(String uri, String localName, String name) {
		String txt = buffer.toString();
		// Clearing the shared buffer at every end tag means each value holds only the text
		// gathered since the previous end tag.
		buffer.setLength(0);

		if (localName.equals("eventInformation")) {
			try{
				// The batch task gets this handler, so it can reach the parsed list and the DAO.
				posterDao.callBatchTasks(new SavePostersTask(this, 2));
			} catch (Exception e) {
				// Ignored.
			}
		} else {
			if (localName.equals("posterData")) {
				inPosterData = false;
				// A poster is only collected at its own end tag, so a feed that breaks off partway
				// through a poster never adds that poster.
				parsedPosters.add(currentPoster);
			} else if (inPosterData) {
				// Each field value is decoded from Base64 before it is stored. Elements not listed
				// below get the raw text through setGenericField.
				String apply = AppHelper.decodeBase64Safe(txt);
				// Element names are compared case-sensitively as plain strings.
				switch (localName) {

					///// POSTER INFORMATION
					case "id":
						currentPoster.setId(apply);
						break;
					case "synchStamp":
						currentPoster.setSynchStamp(apply);
						break;
					case "changeToken":
						currentPoster.setChangeToken(apply);
						break;
					case "start":
						currentPoster.setStart(apply);
						break;
					case "end":
						currentPoster.setEnd(apply);
						break;
					case "name":
						currentPoster.setName(apply);
						break;
					case "title":
						currentPoster.setTitle(apply);
						break;
					case "titleSorting":
						currentPoster.setTitleSorting(apply);
						break;
					case "startUNIX":
						currentPoster.setStartUNIX(apply);
						break;
					case "endUNIX":
						currentPoster.setEndUNIX(apply);
						break;
					case "date":
						currentPoster.setDate(apply);
						break;
					case "room":
						currentPoster.setRoom(apply);
						break;
					case "topic":
						currentPoster.setTopic(apply);
						break;
					case "track":
						currentPoster.setTrack(apply);
						break;
					case "number":
						currentPoster.setNumber(apply);
						break;
					case "numberNumeric":
						currentPoster.setNumberNumeric(apply);
						break;
					case "notes":
						currentPoster.setNotes(apply);
						break;
					case "addedToContacts":
						currentPoster.setAddedToContacts(apply);
						break;
					case "bookmarked":
						// When a stored copy exists, savePosters replaces this feed value with the
						// local one, and the same holds for notes and addedToContacts.
						currentPoster.setBookmarked(apply);
						break;
					case "bcf":
						currentPoster.setBuildCodeFilter(apply);
						break;
					case "sessionType":
						currentPoster.setSessionType(apply);
						break;
					case "audio":
						currentPoster.setAudio(apply);
						break;
					case "audioFile":
						currentPoster.setAudioFile(apply);
						break;
					case "handout":
						currentPoster.setHandout(apply);
						break;
					case "photo":
						currentPoster.setPhoto(apply);
						break;
					case "photoURL":
						currentPoster.setPhotoUrl(apply);
						break;
					case "exists":
						currentPoster.setExists(apply);
						break;
					case "buttons":
						currentPoster.setButtons(apply);
						break;
					case "videoLink":
						currentPoster.setVideoLink(apply);
						break;
					case "youtube":
						currentPoster.setYouTube(apply);
						break;
					case "keywords":
						currentPoster.setKeywords(apply);
						break;

						///// CUSTOM FIELDS
					case "custom1":
						currentPoster.setCustom1(apply);
						break;
					case "custom2":
						currentPoster.setCustom2(apply);
						break;
					case "custom3":
						currentPoster.setCustom3(apply);
						break;
					case "custom4":
						currentPoster.setCustom4(apply);
						break;
					case "custom5":
						currentPoster.setCustom5(apply);
						break;

					case "session":
						currentPoster.setSession(apply);
						break;
					case "course":
						currentPoster.setCourse(apply);
						break;

						///// PRESENTER INFORMATION
					case "position":
						currentPoster.setPosition(apply);
						break;
					case "org":
						currentPoster.setOrg(apply);
						break;
					case "city":
						currentPoster.setCity(apply);
						break;
					case "state":
						currentPoster.setState(apply);
						break;
					case "country":
						currentPoster.setCountry(apply);
						break;
					case "email":
						currentPoster.setEmail(apply);
						break;
					case "inst":
						currentPoster.setInst(apply);
						break;
					case "cell":
						currentPoster.setCellPhone(apply);
						break;
					case "pint":
						currentPoster.setPint(apply);
						break;
					case "biography":
						currentPoster.setBiography(apply);
						break;
					case "speakerBookmarked":
						currentPoster.setSpeakerBookmarked(apply);
						break;

					/*
					 * PRESENTER SOCIAL NETWORKS
					 */
					case "web":
						currentPoster.setWeb(apply);
						break;
					case "web2":
						currentPoster.setWeb2(apply);
						break;
					case "twitter":
						currentPoster.setTwitter(apply);
						break;
					case "lin":
						currentPoster.setLin(apply);
						break;
					case "fb":
						currentPoster.setFB(apply);
						break;
					case "ln":
						currentPoster.setLn(apply);
						break;
					case "fn":
						currentPoster.setFn(apply);
						break;
					/*
					 * PRESENTER TEXT COLORS
					 */
					case "redText":
						currentPoster.setRedText(apply);
						break;
					case "yellowText":
						currentPoster.setYellowText(apply);
						break;
					case "blueText":
						currentPoster.setBlueText(apply);
						break;
					case "twithand":
						currentPoster.setTwitterHand(apply);
						break;
					case "userName":
						currentPoster.setCellPhone(apply);
						break;

					case "harvPID":
						currentPoster.setHarvPID(apply);
						break;

					case "abstract":
						currentPoster.setAbstract(apply);
						break;
					case "harvPresenterID":
						currentPoster.setHarvPresenterID(apply);
						break;
					case "badges":
						currentPoster.setBadges(apply);
						break;

					case "authorList":
						currentPoster.setAuthorList(apply);
						break;

					default :
						// Here the raw text is passed on, not the decoded value.
						setGenericField(currentPoster, localName, txt);
				}
			}
		}
	}
	
	/**
	 * 
	 * @param sax Sax parser.
	 */
	public static void savePosters(PosterSaxHandler sax) throws SQLException {
		// These ids drive the notIn delete below, so every parsed poster has to add its id.
		ArrayList<String>  parsedPosterIds = new ArrayList<String>();
		for (PosterData poster : sax.parsedPosters) {
			parsedPosterIds.add(poster.getPosterID());
			// If a row with the same id exists, its bookmark, notes and contact flag override the
			// feed. For example, a stored bookmarked value of "1" calls toggleBookmark(account,
			// true) whatever the feed said.
			PosterData data = sax.posterDao.queryForSameId(poster);
			if (data != null) {
				poster.toggleBookmark(sax.conference.getAccount(),
						"1".equals(data.getBookmarked()));
				poster.setNotes(data.getNotes());
				poster.setAddedToContacts(data.getAddedToContacts());
			}

			// Stamping the client and event ids ties the row to the scope that the delete query
			// uses.
			poster.setAppClientID(sax.conference.getClientId());
			poster.setAppEventID(sax.conference.getEventId());
			// The row is inserted when the id is new and updated in place when it already exists.
			sax.posterDao.createOrUpdate(poster);
		}

		// Build a query to remove all posters not within the parsed list.
		QueryBuilder<PosterData,String> builder = sax.posterDao.queryBuilder();
		Where<PosterData,String> where = builder.where();
		where.eq("appClientID", sax.conference.getClientId())
				.and().eq("appEventID", sax.conference.getEventId())
				.and().notIn("posterID", parsedPosterIds);
		// For example, with posters A, B and C stored for this client and event and a feed holding
		// A and C, only B is returned here and deleted.
		List<PosterData> postersToDelete = sax.posterDao.query(builder.prepare());
		sax.posterDao.delete(postersToDelete);
	}

}
