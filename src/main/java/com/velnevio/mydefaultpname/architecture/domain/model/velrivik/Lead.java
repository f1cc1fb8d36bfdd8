package com.velnevio.mydefaultpname.architecture.domain.model.velrivik;

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * A lead as the screens see it. Built from a stored row by LeadEntity.transform() and turned back
 * into one by transform(); stars holds the display form ("3 Stars"), not the bare count.
 */
public class Lead implements Serializable {
	private String id;
	private String eventID;
	private String clientID;
	private String accountID;
	private String fn;
	private String ln;
	private String mi;
	private String pre;
	private String suff;
	private String fulln;
	private String fulln2;
	private String pos;
	private String org;
	private String depart;
	private String cred;
	private String email;
	private String cell;
	private String office;
	private String web;
	private String lin;
	private String twitter;
	private String fb;
	private String bio;
	private String photoURL;
	private String city;
	private String state;
	private String country;
	private String notes;
	private String answersJson;
	private String stars;
	private String tags;
	private String pronouns;
	private String da;

	/**
	 * "1" when the lead's photo is to be removed on the next profile upload, else "0".
	 */
	private String photoDeleteFlag = "0";

	/**
	 * The sync flags start true; a change not yet sent to the server sets its flag to false.
	 */
	private boolean isSync = true;
	private boolean isRatingSync = true;
	private boolean isNotesSync = true;
	private boolean isQuestionsSync = true;
	private boolean isTagsSync = true;

	private String leadDateScanned;

	/**
	 * A new row holding this lead's values, ready to be saved; see LeadEntity.restore().
	 */
	public LeadEntity transform() {
		return new LeadEntity().restore(this);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEventID() {
		return eventID;
	}

	public void setEventID(String eventID) {
		this.eventID = eventID;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getFn() {
		return fn;
	}

	public void setFn(String fn) {
		this.fn = fn;
	}

	public String getLn() {
		return ln;
	}

	public void setLn(String ln) {
		this.ln = ln;
	}

	public String getMi() {
		return mi;
	}

	public void setMi(String mi) {
		this.mi = mi;
	}

	public String getPre() {
		return pre;
	}

	public void setPre(String pre) {
		this.pre = pre;
	}

	public String getSuff() {
		return suff;
	}

	public void setSuff(String suff) {
		this.suff = suff;
	}

	public String getFulln() {
		return fulln;
	}

	public void setFulln(String fulln) {
		this.fulln = fulln;
	}

	public String getFulln2() {
		return fulln2;
	}

	public void setFulln2(String fulln2) {
		this.fulln2 = fulln2;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getOrg() {
		return org;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public String getDepart() {
		return depart;
	}

	public void setDepart(String depart) {
		this.depart = depart;
	}

	public String getCred() {
		return cred;
	}

	public void setCred(String cred) {
		this.cred = cred;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCell() {
		return cell;
	}

	public void setCell(String cell) {
		this.cell = cell;
	}

	public String getOffice() {
		return office;
	}

	public void setOffice(String office) {
		this.office = office;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public String getLin() {
		return lin;
	}

	public void setLin(String lin) {
		this.lin = lin;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getFb() {
		return fb;
	}

	public void setFb(String fb) {
		this.fb = fb;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public void setPhotoURL(String photoURL) {
		this.photoURL = photoURL;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getAnswersJson() {
		return answersJson;
	}

	public void setAnswersJson(String answersJson) {
		this.answersJson = answersJson;
	}

	public String getStars() {
		return stars;
	}

	public void setStars(String stars) {
		this.stars = stars;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getPronouns() {
		return pronouns;
	}

	public void setPronouns(String pronouns) {
		this.pronouns = pronouns;
	}

	public String getDa() {
		return da;
	}

	public void setDa(String da) {
		this.da = da;
	}

	public String getPhotoDeleteFlag() {
		return photoDeleteFlag;
	}

	public void setPhotoDeleteFlag(String photoDeleteFlag) {
		this.photoDeleteFlag = photoDeleteFlag;
	}

	public String getLeadDateScanned() {
		return leadDateScanned;
	}

	public void setLeadDateScanned(String leadDateScanned) {
		this.leadDateScanned = leadDateScanned;
	}

	public boolean isSync() {
		return isSync;
	}

	public void setSync(boolean sync) {
		this.isSync = sync;
	}

	public boolean isRatingSync() {
		return isRatingSync;
	}

	public void setRatingSync(boolean ratingSync) {
		this.isRatingSync = ratingSync;
	}

	public boolean isNotesSync() {
		return isNotesSync;
	}

	public void setNotesSync(boolean notesSync) {
		this.isNotesSync = notesSync;
	}

	public boolean isQuestionsSync() {
		return isQuestionsSync;
	}

	public void setQuestionsSync(boolean questionsSync) {
		this.isQuestionsSync = questionsSync;
	}

	public boolean isTagsSync() {
		return isTagsSync;
	}

	public void setTagsSync(boolean tagsSync) {
		this.isTagsSync = tagsSync;
	}

	/**
	 * The answers held in answersJson, or null when there are none.
	 */
	public List<LeadAnswer> getLeadAnswerList() {
		if (answersJson == null || answersJson.trim().isEmpty()) {
			return null;
		}
		return new Gson().fromJson(answersJson, new TypeToken<List<LeadAnswer>>() {}.getType());
	}

	/**
	 * Takes over every value of the given lead, so this instance shows the fetched data in place.
	 */
	public void copy(Lead other) {
		this.id = other.id;
		this.eventID = other.eventID;
		this.clientID = other.clientID;
		this.accountID = other.accountID;
		this.fn = other.fn;
		this.ln = other.ln;
		this.mi = other.mi;
		this.pre = other.pre;
		this.suff = other.suff;
		this.fulln = other.fulln;
		this.fulln2 = other.fulln2;
		this.pos = other.pos;
		this.org = other.org;
		this.depart = other.depart;
		this.cred = other.cred;
		this.email = other.email;
		this.cell = other.cell;
		this.office = other.office;
		this.web = other.web;
		this.lin = other.lin;
		this.twitter = other.twitter;
		this.fb = other.fb;
		this.bio = other.bio;
		this.photoURL = other.photoURL;
		this.city = other.city;
		this.state = other.state;
		this.country = other.country;
		this.notes = other.notes;
		this.answersJson = other.answersJson;
		this.stars = other.stars;
		this.tags = other.tags;
		this.pronouns = other.pronouns;
		this.da = other.da;
		this.photoDeleteFlag = other.photoDeleteFlag;
		this.isSync = other.isSync;
		this.isRatingSync = other.isRatingSync;
		this.isNotesSync = other.isNotesSync;
		this.isQuestionsSync = other.isQuestionsSync;
		this.isTagsSync = other.isTagsSync;
		this.leadDateScanned = other.leadDateScanned;
	}
}
