package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;

import app.util.AppHelper;

/**
 * The presenter of a poster, read from the poster's presenter fields. The speaker bookmark is
 * the poster's "speakerBookmarked" column.
 */
public class PosterSpeaker {

	private final PosterData presenter;

	private final Conference conference;

	public PosterSpeaker(PosterData presenter, Conference conference) {
		this.presenter = presenter;
		this.conference = conference;
	}

	/**
	 * The poster this speaker is read from.
	 */
	public PosterData getPresenter() {
		return presenter;
	}

	public String getFirstName() {
		return presenter.getPosterPresenterFirstName();
	}

	public String getLastName() {
		return presenter.getPosterPresenterLastname();
	}

	public String getPosition() {
		return presenter.getPosterPresenterPosition();
	}

	public String getOrganization() {
		return presenter.getPosterPresenterOrganization();
	}

	/**
	 * City and state joined by ", ", or whichever of them has text.
	 */
	public String getCityState() {
		return AppHelper.joinNonEmpty(presenter.getPosterPresenterCity(),
				presenter.getPosterPresenterState());
	}

	public String getEmail() {
		return presenter.getEmail();
	}

	public String getBio() {
		return presenter.getPosterPresenterBiography();
	}

	public String getCellPhone() {
		return presenter.getCellPhone();
	}

	public String getUsername() {
		return presenter.getUsername();
	}

	public String getHarvesterId() {
		return presenter.getHarvPresenterID();
	}

	public String getFacebook() {
		return presenter.getFB();
	}

	public String getLinkedIn() {
		return presenter.getLin();
	}

	public String getTwitter() {
		return presenter.getTwitter();
	}

	public String getWebsite() {
		return presenter.getWeb();
	}

	public String getWebsite2() {
		return presenter.getWeb2();
	}

	/**
	 * The full address of the presenter's photo.
	 */
	public String getPhotoUrl() {
		return presenter.getPresenterPhotoUri();
	}

	public String getPhotoFileName() {
		return presenter.getPresenterPhotoFileName();
	}

	public boolean isBookmarked() {
		return AppHelper.isTrueValue(presenter.getSpeakerBookmarked());
	}

	/**
	 * Sets or clears the speaker bookmark and saves the poster.
	 */
	public void toggleBookmark(boolean bookmarked) {
		presenter.setSpeakerBookmarked(bookmarked ? "1" : "0");
		new PosterRepository(EventScribeApplication.getInstance()).savePoster(presenter);
	}
}
