package com.velnevio.mydefaultpname.presenters;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.interfaces.IPresenter;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.navigation.Navigation;
import app.util.AppHelper;

/**
 * Wrapper around {@link PresenterData} for one conference: the presenter as shown on the bio and
 * details screens, with its social links, contact data and bookmark.
 */
public class Presenter implements IPresenter, Serializable {

	private static final long serialVersionUID = 1L;

	protected PresenterData presenter;
	protected Conference conference;

	public Presenter(PresenterData presenter, Conference conference) {
		this.presenter = presenter;
		this.conference = conference;
	}

	public PresenterData getPresenterData() {
		return presenter;
	}

	@Override
	public String getId() {
		return presenter.getId();
	}

	/**
	 * The harvester id of the presenter, as the server knows it.
	 */
	public String getHarvestId() {
		return presenter.getHid();
	}

	@Override
	public String getCountry() {
		return presenter.getCountry();
	}

	@Override
	public String getCityState() {
		return presenter.getCityState();
	}

	@Override
	public String getPresenterFullName() {
		return presenter.getFulln();
	}

	@Override
	public String getPresenterPosition() {
		return presenter.getPos();
	}

	@Override
	public String getPresenterOrganization() {
		return presenter.getOrg();
	}

	@Override
	public String getPresenterBiography() {
		return presenter.getBio();
	}

	@Override
	public String getPresenterPhotoFileName() {
		return presenter.getPhoto();
	}

	public String getFirstName() {
		return presenter.getFn();
	}

	public String getLastName() {
		return presenter.getLn();
	}

	public String getPronouns() {
		return presenter.getPronouns();
	}

	/**
	 * The photo's address, or an empty string when the presenter has no photo.
	 */
	public String getIconURL() {
		if (!AppHelper.hasText(presenter.getPhoto())) {
			return "";
		}
		return "http://media.example/uploads/photos/" + presenter.getPhoto();
	}

	public String getTwitterHandle() {
		return presenter.getTwithand();
	}

	public String getTwitterLink() {
		return presenter.getTwitter();
	}

	public String getLinkedInLink() {
		return presenter.getLin();
	}

	public String getFacebookLink() {
		return presenter.getFb();
	}

	public String getSocialWebsite() {
		return presenter.getWeb();
	}

	public String getSocialWebsite2() {
		return presenter.getWeb2();
	}

	public String getBlog() {
		return presenter.getBlog();
	}

	public String getInstagram() {
		return presenter.getInst();
	}

	public String getPinterest() {
		return presenter.getPint();
	}

	public String getYoutube() {
		return presenter.getYoutube();
	}

	public String getGooglePlus() {
		return presenter.getGooglePlus();
	}

	public boolean hasEmail() {
		return AppHelper.hasText(presenter.getEmail());
	}

	public String getEmail() {
		return presenter.getEmail();
	}

	public String getOfficePhone() {
		return presenter.getOfficePhone();
	}

	/**
	 * The cell phone is given only to role "6" and to the roles listed (the Boost speaker phone
	 * roles); any other role gets null.
	 */
	public String getCellPhone(String role, List<String> phoneRoles) {
		if ("6".equals(role) || (phoneRoles != null && phoneRoles.contains(role))) {
			return presenter.getCellPhone();
		}
		return null;
	}

	public boolean isVip() {
		return presenter.isVip();
	}

	public String getVipNotes() {
		return presenter.getVipNotes();
	}

	public boolean isArs() {
		return presenter.isARSSpeaker();
	}

	public String getNotes() {
		return presenter.getNotes();
	}

	public boolean hasBeenAddedToContacts() {
		return presenter.hasBeenAddedToContacts();
	}

	public void setAddedToContacts(String addedToContacts) {
		presenter.setAddedToContacts(addedToContacts);
	}

	public boolean isBookmarked() {
		return presenter.isBookmarked();
	}

	/**
	 * Stores the new flag, then queues the favourite push for the sync service.
	 */
	public void toggleBookmark(boolean bookmarked) {
		presenter.setBookmarked(bookmarked ? "1" : "0");
		PresenterDataStore store = new PresenterDataStore(EventScribeApplication.getInstance(), conference);
		store.save(presenter);
		createSyncable();
	}

	private void createSyncable() {
		SyncDataDao db = new SyncDataDao(EventScribeApplication.getInstance(), conference);

		SyncData data = new SyncData();
		data.setDataId(presenter.getId());
		data.setDataType(SyncData.PRESENTER_DATA);
		data.setPostData(getSyncPostData());
		db.insertSyncData(data);

		Navigation.startSync(EventScribeApplication.getInstance(), data, null, null);
	}

	/**
	 * Event id, account id, account key, presenter id, Unix time in seconds and the bookmark flag,
	 * joined with "@@@" in that order.
	 */
	private String getSyncPostData() {
		List<String> pieces = new ArrayList<String>();
		pieces.add(conference.getAccount().getAppEventID());
		pieces.add(conference.getAccount().getAccountID());
		pieces.add(conference.getAccount().getAccountKey());
		pieces.add(presenter.getId());
		pieces.add(String.valueOf(System.currentTimeMillis() / 1000));
		pieces.add(presenter.getBookmarked());
		return TextUtils.join("@@@", pieces);
	}
}
