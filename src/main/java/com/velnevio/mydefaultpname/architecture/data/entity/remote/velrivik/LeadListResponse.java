package com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik;

import androidx.annotation.Keep;

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import app.util.AppHelper;

/**
 * XML response holding a validation token and a list of leads.
 */
@Keep
@Root(name = "leadInformation", strict = false)
public class LeadListResponse implements Serializable {

	/**
	 * Optional; when the element is absent the token is null.
	 */
	@Element(name = "validationToken", required = false)
	String validationToken;
	
	/**
	 * Inline list: repeated leadData elements sit directly under the root with no wrapper. When
	 * none are present the list is null, not empty.
	 */
	@ElementList(name = "leadData", inline = true, entry = "leadData", required = false)
	List<LeadData> leadData;

	/**
	 * @return the leadData
	 */
	public List<LeadData> getLeadData() {
		return leadData;
	}

	/**
	 * @return the validationToken
	 */
	public String getValidationToken() {
		return validationToken;
	}

	/**
	 * @param leadData the leadData to set
	 */
	public void setLeadData(List<LeadData> leadData) {
		this.leadData = leadData;
	}

	/**
	 * @param validationToken the validationToken to set
	 */
	public void setValidationToken(String validationToken) {
		this.validationToken = validationToken;
	}

	/**
	 * Prints the raw, still-encoded field values, since it reads the fields directly and not
	 * through the getters.
	 */
	@Override
	public String toString() {
		return "LeadListResponse{" +
				"validationToken='" + validationToken + '\'' +
				", leadData=" + leadData +
				'}';
	}
	
	/**
	 * One lead as it comes from the server. Every field is stored in its encoded form and is
	 * decoded only when read through its getter.
	 */
	public static class LeadData implements Serializable {
		
		/**
		 * Decodes non-empty values; null and empty values are returned as they are.
		 */
		private static String normalizeField(String field) {
			return field != null && !field.isEmpty() 
					? AppHelper.decodeBase64Safe(field) : field;
		}
		
		/**
		 * All elements are optional. A missing element leaves the field null, and null is passed
		 * through without decoding.
		 */
		@Element(name = "answersJson", required = false)
		String answersJson;
		
		@Element(name = "bio", required = false)
		String bio;
		
		@Element(name = "cell", required = false)
		String cell;
		
		@Element(name = "city", required = false)
		String city;
		
		@Element(name = "country", required = false)
		String country;
		
		@Element(name = "cred", required = false)
		String cred;
		
		@Element(name = "cust10", required = false)
		String cust10;
		@Element(name = "cust2", required = false)
		String cust2;
		@Element(name = "cust3", required = false)
		String cust3;
		@Element(name = "cust4", required = false)
		String cust4;
		@Element(name = "cust5", required = false)
		String cust5;
		@Element(name = "cust6", required = false)
		String cust6;
		@Element(name = "cust7", required = false)
		String cust7;
		@Element(name = "cust8", required = false)
		String cust8;
		@Element(name = "cust9", required = false)
		String cust9;
		@Element(name = "cust1", required = false)
		String cust1;
		
		@Element(name = "da", required = false)
		String da;
		
		@Element(name = "depart", required = false)
		String depart;
		
		@Element(name = "email", required = false)
		String email;
		
		@Element(name = "fb", required = false)
		String fb;
		
		@Element(name = "fn", required = false)
		String fn;
		
		@Element(name = "fulln", required = false)
		String fulln;
		
		@Element(name = "fulln2", required = false)
		String fulln2;
		
		@Element(name = "id", required = false)
		String id;
		
		@Element(name = "lin", required = false)
		String lin;
		
		@Element(name = "ln", required = false)
		String ln;
		
		@Element(name = "mi", required = false)
		String mi;
		
		@Element(name = "notes", required = false)
		String notes;
		
		@Element(name = "office", required = false)
		String office;
		
		@Element(name = "org", required = false)
		String org;
		
		@Element(name = "photoURL", required = false)
		String photoURL;
		
		@Element(name = "pos", required = false)
		String pos;
		
		@Element(name = "pre", required = false)
		String pre;
		
		@Element(name = "pronouns", required = false)
		String pronouns;
		
		@Element(name = "stars", required = false)
		String stars;
		
		@Element(name = "state", required = false)
		String state;
		
		@Element(name = "suff", required = false)
		String suff;
		
		@Element(name = "tags", required = false)
		String tags;
		
		@Element(name = "twitter", required = false)
		String twitter;
		
		@Element(name = "web", required = false)
		String web;
		
		@Element(name = "accountID", required = false)
		String accountID;

		/**
		 * Copies the decoded values into a new entity. The cust1 to cust10 fields are not copied,
		 * so they are lost in the entity.
		 */
		public LeadEntity toEntity() {
			LeadEntity leadJsonData = new LeadEntity();
			// Each getter call decodes its field again; the order of these calls does not matter.
			leadJsonData.setId(getId());
			leadJsonData.setCountry(getCountry());
			leadJsonData.setLn(getLn());
			leadJsonData.setNotes(getNotes());
			leadJsonData.setCity(getCity());
			leadJsonData.setFn(getFn());
			leadJsonData.setAnswersJson(getAnswersJson());
			leadJsonData.setBio(getBio());
			leadJsonData.setOffice(getOffice());
			leadJsonData.setCell(getCell());
			leadJsonData.setLin(getLin());
			leadJsonData.setAccountID(getAccountID());
			leadJsonData.setPhotoURL(getPhotoURL());
			leadJsonData.setTwitter(getTwitter());
			leadJsonData.setSuff(getSuff());
			leadJsonData.setPos(getPos());
			leadJsonData.setWeb(getWeb());
			leadJsonData.setState(getState());
			leadJsonData.setMi(getMi());
			leadJsonData.setDepart(getDepart());
			leadJsonData.setEmail(getEmail());
			leadJsonData.setCred(getCred());
			leadJsonData.setPre(getPre());
			leadJsonData.setFulln(getFulln());
			leadJsonData.setFulln2(getFulln2());
			leadJsonData.setOrg(getOrg());
			leadJsonData.setStars(getStars());
			leadJsonData.setTags(getTags());
			leadJsonData.setPronouns(getPronouns());
			leadJsonData.setFb(getFb());
			leadJsonData.setDa(getDa());
			return leadJsonData;
		}

		/**
		 * @return the accountID
		 */
		public String getAccountID() {
			return normalizeField(accountID);
		}
		/**
		 * @return the answersJson
		 */
		public String getAnswersJson() {
			return normalizeField(answersJson);
		}
		/**
		 * @return the bio
		 */
		public String getBio() {
			return normalizeField(bio);
		}
		/**
		 * @return the cell
		 */
		public String getCell() {
			return normalizeField(cell);
		}
		/**
		 * @return the city
		 */
		public String getCity() {
			return normalizeField(city);
		}
		/**
		 * @return the country
		 */
		public String getCountry() {
			return normalizeField(country);
		}
		/**
		 * @return the cred
		 */
		public String getCred() {
			return normalizeField(cred);
		}
		/**
		 * @return the cust1
		 */
		public String getCust1() {
			return normalizeField(cust1);
		}
		/**
		 * @return the cust10
		 */
		public String getCust10() {
			return normalizeField(cust10);
		}
		/**
		 * @return the cust2
		 */
		public String getCust2() {
			return normalizeField(cust2);
		}
		/**
		 * @return the cust3
		 */
		public String getCust3() {
			return normalizeField(cust3);
		}
		/**
		 * @return the cust4
		 */
		public String getCust4() {
			return normalizeField(cust4);
		}
		/**
		 * @return the cust5
		 */
		public String getCust5() {
			return normalizeField(cust5);
		}
		/**
		 * @return the cust6
		 */
		public String getCust6() {
			return normalizeField(cust6);
		}
		/**
		 * @return the cust7
		 */
		public String getCust7() {
			return normalizeField(cust7);
		}
		/**
		 * @return the cust8
		 */
		public String getCust8() {
			return normalizeField(cust8);
		}
		/**
		 * @return the cust9
		 */
		public String getCust9() {
			return normalizeField(cust9);
		}
		/**
		 * @return the da
		 */
		public String getDa() {
			return normalizeField(da);
		}
		/**
		 * @return the depart
		 */
		public String getDepart() {
			return normalizeField(depart);
		}
		/**
		 * @return the email
		 */
		public String getEmail() {
			return normalizeField(email);
		}
		/**
		 * @return the fb
		 */
		public String getFb() {
			return normalizeField(fb);
		}
		/**
		 * @return the fn
		 */
		public String getFn() {
			return normalizeField(fn);
		}
		/**
		 * @return the fulln
		 */
		public String getFulln() {
			return normalizeField(fulln);
		}
		/**
		 * @return the fulln2
		 */
		public String getFulln2() {
			return normalizeField(fulln2);
		}
		/**
		 * @return the id
		 */
		public String getId() {
			return normalizeField(id);
		}
		/**
		 * @return the lin
		 */
		public String getLin() {
			return normalizeField(lin);
		}
		/**
		 * @return the ln
		 */
		public String getLn() {
			return normalizeField(ln);
		}
		/**
		 * @return the mi
		 */
		public String getMi() {
			return normalizeField(mi);
		}
		/**
		 * @return the notes
		 */
		public String getNotes() {
			return normalizeField(notes);
		}
		/**
		 * @return the office
		 */
		public String getOffice() {
			return normalizeField(office);
		}
		/**
		 * @return the org
		 */
		public String getOrg() {
			return normalizeField(org);
		}
		/**
		 * @return the photoURL
		 */
		public String getPhotoURL() {
			return normalizeField(photoURL);
		}
		/**
		 * @return the pos
		 */
		public String getPos() {
			return normalizeField(pos);
		}
		/**
		 * @return the pre
		 */
		public String getPre() {
			return normalizeField(pre);
		}
		/**
		 * @return the pronouns
		 */
		public String getPronouns() {
			return normalizeField(pronouns);
		}
		/**
		 * @return the stars
		 */
		public String getStars() {
			return normalizeField(stars);
		}
		/**
		 * @return the state
		 */
		public String getState() {
			return normalizeField(state);
		}
		/**
		 * @return the suff
		 */
		public String getSuff() {
			return normalizeField(suff);
		}
		/**
		 * @return the tags
		 */
		public String getTags() {
			return normalizeField(tags);
		}
		/**
		 * @return the twitter
		 */
		public String getTwitter() {
			return normalizeField(twitter);
		}
		/**
		 * @return the web
		 */
		public String getWeb() {
			return normalizeField(web);
		}
		
		
		/**
		 * @param accountID the accountID to set
		 */
		public void setAccountID(String accountID) {
			this.accountID = accountID;
		}
		/**
		 * @param answersJson the answersJson to set
		 */
		public void setAnswersJson(String answersJson) {
			this.answersJson = answersJson;
		}
		/**
		 * @param bio the bio to set
		 */
		public void setBio(String bio) {
			this.bio = bio;
		}
		/**
		 * @param cell the cell to set
		 */
		public void setCell(String cell) {
			this.cell = cell;
		}
		/**
		 * @param city the city to set
		 */
		public void setCity(String city) {
			this.city = city;
		}
		/**
		 * @param country the country to set
		 */
		public void setCountry(String country) {
			this.country = country;
		}
		/**
		 * @param cred the cred to set
		 */
		public void setCred(String cred) {
			this.cred = cred;
		}
		/**
		 * @param cust1 the cust1 to set
		 */
		public void setCust1(String cust1) {
			this.cust1 = cust1;
		}
		/**
		 * @param cust10 the cust10 to set
		 */
		public void setCust10(String cust10) {
			this.cust10 = cust10;
		}
		/**
		 * @param cust2 the cust2 to set
		 */
		public void setCust2(String cust2) {
			this.cust2 = cust2;
		}
		/**
		 * @param cust3 the cust3 to set
		 */
		public void setCust3(String cust3) {
			this.cust3 = cust3;
		}
		/**
		 * @param cust4 the cust4 to set
		 */
		public void setCust4(String cust4) {
			this.cust4 = cust4;
		}
		/**
		 * @param cust5 the cust5 to set
		 */
		public void setCust5(String cust5) {
			this.cust5 = cust5;
		}
		/**
		 * @param cust6 the cust6 to set
		 */
		public void setCust6(String cust6) {
			this.cust6 = cust6;
		}
		/**
		 * @param cust7 the cust7 to set
		 */
		public void setCust7(String cust7) {
			this.cust7 = cust7;
		}
		/**
		 * @param cust8 the cust8 to set
		 */
		public void setCust8(String cust8) {
			this.cust8 = cust8;
		}
		/**
		 * @param cust9 the cust9 to set
		 */
		public void setCust9(String cust9) {
			this.cust9 = cust9;
		}
		/**
		 * @param da the da to set
		 */
		public void setDa(String da) {
			this.da = da;
		}
		/**
		 * @param depart the depart to set
		 */
		public void setDepart(String depart) {
			this.depart = depart;
		}
		/**
		 * @param email the email to set
		 */
		public void setEmail(String email) {
			this.email = email;
		}
		/**
		 * @param fb the fb to set
		 */
		public void setFb(String fb) {
			this.fb = fb;
		}
		/**
		 * @param fn the fn to set
		 */
		public void setFn(String fn) {
			this.fn = fn;
		}
		/**
		 * @param fulln the fulln to set
		 */
		public void setFulln(String fulln) {
			this.fulln = fulln;
		}
		/**
		 * @param fulln2 the fulln2 to set
		 */
		public void setFulln2(String fulln2) {
			this.fulln2 = fulln2;
		}
		/**
		 * @param id the id to set
		 */
		public void setId(String id) {
			this.id = id;
		}
		/**
		 * @param lin the lin to set
		 */
		public void setLin(String lin) {
			this.lin = lin;
		}
		/**
		 * @param ln the ln to set
		 */
		public void setLn(String ln) {
			this.ln = ln;
		}
		/**
		 * @param mi the mi to set
		 */
		public void setMi(String mi) {
			this.mi = mi;
		}
		/**
		 * @param notes the notes to set
		 */
		public void setNotes(String notes) {
			this.notes = notes;
		}
		/**
		 * @param office the office to set
		 */
		public void setOffice(String office) {
			this.office = office;
		}
		/**
		 * @param org the org to set
		 */
		public void setOrg(String org) {
			this.org = org;
		}
		/**
		 * @param photoURL the photoURL to set
		 */
		public void setPhotoURL(String photoURL) {
			this.photoURL = photoURL;
		}
		/**
		 * @param pos the pos to set
		 */
		public void setPos(String pos) {
			this.pos = pos;
		}
		/**
		 * @param pre the pre to set
		 */
		public void setPre(String pre) {
			this.pre = pre;
		}
		/**
		 * @param pronouns the pronouns to set
		 */
		public void setPronouns(String pronouns) {
			this.pronouns = pronouns;
		}
		/**
		 * @param stars the stars to set
		 */
		public void setStars(String stars) {
			this.stars = stars;
		}
		/**
		 * @param state the state to set
		 */
		public void setState(String state) {
			this.state = state;
		}
		/**
		 * @param suff the suff to set
		 */
		public void setSuff(String suff) {
			this.suff = suff;
		}
		/**
		 * @param tags the tags to set
		 */
		public void setTags(String tags) {
			this.tags = tags;
		}
		/**
		 * @param twitter the twitter to set
		 */
		public void setTwitter(String twitter) {
			this.twitter = twitter;
		}
		/**
		 * @param web the web to set
		 */
		public void setWeb(String web) {
			this.web = web;
		}

	}
}
