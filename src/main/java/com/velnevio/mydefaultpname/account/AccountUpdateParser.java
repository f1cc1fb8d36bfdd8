/*
 * Applies an account update response to an AccountDetails object supplied by the caller and writes
 * that object back through the account details DAO. startDocument fetches the DAO. Each endElement
 * then takes the text collected in the inherited buffer and clears it. Fields inside an
 * AccountDetails element are Base64-decoded and routed through one switch to the matching setter.
 * When AccountDetails closes, the object is updated in the database unless accountErrors has
 * already supplied non-blank text. The object is changed in place, so the caller sees the new
 * values even if the database update fails.
 */
package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.j256.ormlite.dao.Dao;

import app.util.AppHelper;
import app.log.Logger;
import app.xml.BaseXmlHandler;
import app.session.DatabaseHelper;

import java.sql.SQLException;

import org.xml.sax.Attributes;

/**
 * Parses an account update response into the given account details and saves them.
 *
 */
public final class AccountUpdateParser extends BaseXmlHandler {

    /**
     * Set between the start and end of an AccountDetails element; child elements are treated as
     * account fields only while it is true.
     */
    private boolean inAccountDetails = false;
    /**
     * The caller owns this object and the parser edits it field by field; it is never replaced, so
     * whoever passed it in sees every change.
     */
    private AccountDetails accountDetails;
    /**
     * Raw text of the last accountErrors element, kept undecoded; null until one is seen. It
     * blocks the save only if it arrives before AccountDetails closes.
     */
    private String accountErrors = null;

    /**
     * Account details DAO, set in startDocument; endElement needs startDocument to have run first.
     */
    private Dao dao = null;

    /**
     * The account details are not copied; this same instance is edited and later passed to
     * dao.update.
     */
    public AccountUpdateParser(EventScribeApplication context,
            Conference conference, AccountDetails accountDetails) {
        super(context, conference);
        this.accountDetails = accountDetails;
    }

    @Override
    public final void startDocument() {
        super.startDocument();
        // Fetched per document from the application's database helper; endElement uses this
        // instance for the update.
        dao = DatabaseHelper.getHelper(application).getAccountDetailsDao();
    }

    @Override
    public final void startElement(String uri, String localName, String qName,
            Attributes attributes) {
        // Only the start of AccountDetails matters here; field elements are handled entirely in
        // endElement.
        if (localName.equals("AccountDetails")) {
            inAccountDetails = true;
        }
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        // Takes the text gathered for this element and empties the buffer, so the next element's
        // text does not include this one's.
        String theString = buffer.toString();
        buffer.setLength(0);

        if (localName.equals("AccountDetails")) {
            // Field collection ends before the save, so later elements outside AccountDetails are
            // ignored unless they are accountErrors.
            inAccountDetails = false;

            // Blank covers both a missing and an empty accountErrors element. Any non-blank error
            // text skips the database write, leaving the in-memory changes unsaved.
            if (AppHelper.isBlank(accountErrors)) {
                try {
                    // ORMLite updates the row whose id field matches this object's id; the
                    // returned row count is ignored.
                    dao.update(accountDetails);
                    Logger.logDebug("Account Updated Success");
                } catch (SQLException e) {
                    // A failed update is logged and swallowed; parsing carries on and the caller
                    // is not told.
                    Logger.logDebug("Account Updated error");
                    Logger.logThrowable(e);
                }
            }
        } else if (localName.equals("accountErrors")) {
            // Stored as received, without the Base64 decoding that account field values get.
            accountErrors = theString;
        } else if (inAccountDetails) {
            // Each account field value is decoded from Base64 here, before it reaches a setter.
            theString = AppHelper.decodeBase64Safe(theString);
            // Element names are matched exactly and case-sensitively, so names such as
            // accountCustom1 and AccountCity must arrive with that casing. A differently cased
            // name falls to default and is only logged.
            switch (localName) {
            case "role":
                accountDetails.setRole(theString);
                break;

            case "AccountCountry":
                accountDetails.setAccountCountry(theString);
                break;

            case "AccountState":
                accountDetails.setAccountState(theString);
                break;

            case "AccountZip":
                accountDetails.setAccountZip(theString);
                break;

            case "AccountCity":
                accountDetails.setAccountCity(theString);
                break;

            case "AccountFirstName":
                accountDetails.setAccountFirstName(theString);
                break;

            case "AccountLastName":
                accountDetails.setAccountLastName(theString);
                break;

            case "AccountTelephoneOffice":
                accountDetails.setAccountTelephoneOffice(theString);
                break;

            // The response's AccountClientID and AccountEventID overwrite the account's own IDs
            // outright.
            case "AccountClientID":
                accountDetails.setAccountClientID(theString);
                break;

            case "AccountEventID":
                accountDetails.setAccountEventID(theString);
                break;

            case "AccountUCodesMP3":
                accountDetails.setAccountUCodesMP3(theString);
                break;

            case "AccountUCodesPDF":
                accountDetails.setAccountUCodesPDF(theString);
                break;

            case "AccountAccessLevel":
                accountDetails.setAccountAccessLevel(theString);
                break;

            case "AccountStatus":
                accountDetails.setAccountStatus(theString);
                break;

            case "AccountAttendeeFlag":
                accountDetails.setAccountAttendeeFlag(theString);
                break;

            case "AccountShareFlag":
                accountDetails.setAccountShareFlag(theString);
                break;

            case "AccountSharePosition":
                accountDetails.setAccountSharePosition(theString);
                break;

            case "AccountShareOrganization":
                accountDetails.setAccountShareOrganization(theString);
                break;

            case "AccountShareFirstName":
                accountDetails.setAccountShareFirstName(theString);
                break;

            case "AccountShareLastName":
                accountDetails.setAccountShareLastName(theString);
                break;

            case "AccountShareTelephoneOffice":
                accountDetails.setAccountShareTelephoneOffice(theString);
                break;

            case "AccountShareTelephoneCell":
                accountDetails.setAccountShareTelephoneCell(theString);
                break;

            case "AccountShareBiography":
                accountDetails.setAccountShareBiography(theString);
                break;

            case "AccountShareEmail":
                accountDetails.setAccountShareEmail(theString);
                break;

            case "AccountShareWebsite":
                accountDetails.setAccountShareWebsite(theString);
                break;

            case "AccountShareFacebook":
                accountDetails.setAccountShareFacebook(theString);
                break;

            case "AccountShareTwitter":
                accountDetails.setAccountShareTwitter(theString);
                break;

            case "AccountShareLinkedIn":
                accountDetails.setAccountShareLinkedIn(theString);
                break;

            case "AccountShareBlog":
                accountDetails.setAccountShareBlog(theString);
                break;

            case "AccountShareCity":
                accountDetails.setAccountShareCity(theString);
                break;

            case "AccountShareState":
                accountDetails.setAccountShareState(theString);
                break;

            case "AccountShareCountry":
                accountDetails.setAccountShareCountry(theString);
                break;

            case "AccountShareDateUpdated":
                accountDetails.setAccountShareDateUpdated(theString);
                break;

            case "AccountLoginsWebsite":
                accountDetails.setAccountLoginsWebsite(theString);
                break;

            case "AccountLoginsApp":
                accountDetails.setAccountLoginsApp(theString);
                break;

            case "AccountDateCreated":
                accountDetails.setAccountDateCreated(theString);
                break;

            case "AccountDateLastLoginWebsite":
                accountDetails.setAccountDateLastLoginWebsite(theString);
                break;

            case "AccountDateLastLoginApp":
                accountDetails.setAccountDateLastLoginApp(theString);
                break;

            case "AccountAppDataStorage":
                accountDetails.setAccountAppDataStorage(theString);
                break;

            case "AccountAppPush":
                accountDetails.setAccountAppPush(theString);
                break;

            case "AccountID":
                accountDetails.setAccountID(theString);
                break;

            case "rosterID":
                accountDetails.setRosterID(theString);
                break;

            case "categoryIDs":
                accountDetails.setCategoryIDs(theString);
                break;

            case "trackIDs":
                accountDetails.setTrackIDs(theString);
                break;

            case "ribbonIDs":
                accountDetails.setRibbonIDs(theString);
                break;

            case "roleJson":
                accountDetails.setRoleJson(theString);
                break;

            case "leadJSON":
                accountDetails.setLeadJSON(theString);
                break;

            case "lockData":
                accountDetails.setLockData(theString);
                break;

            case "privateBuildCodes":
                accountDetails.setPrivateBuildCodes(theString);
                break;

            case "accountCustom1":
                accountDetails.setAccountCustom1(theString);
                break;

            case "accountCustom2":
                accountDetails.setAccountCustom2(theString);
                break;

            case "accountCustom3":
                accountDetails.setAccountCustom3(theString);
                break;

            case "accountCustom4":
                accountDetails.setAccountCustom4(theString);
                break;

            case "accountCustom5":
                accountDetails.setAccountCustom5(theString);
                break;

            case "accountCustom6":
                accountDetails.setAccountCustom6(theString);
                break;

            case "accountCustom7":
                accountDetails.setAccountCustom7(theString);
                break;

            case "accountCustom8":
                accountDetails.setAccountCustom8(theString);
                break;

            case "accountCustom9":
                accountDetails.setAccountCustom9(theString);
                break;

            case "accountCustom10":
                accountDetails.setAccountCustom10(theString);
                break;

            case "profileID":
                accountDetails.setProfileID(theString);
                break;

            case "accountRegID":
                accountDetails.setAccountRegID(theString);
                break;

            // The element name differs from the setter: accountGenderPronouns is stored through
            // setPronouns.
            case "accountGenderPronouns":
                accountDetails.setPronouns(theString);
                break;

            case "privacyConsent":
                accountDetails.setPrivacyConsent(theString);
                // An empty or zero consent value clears the GDPR-signed flag; any other value
                // leaves the flag as it was instead of setting it to true.
                if (AppHelper.isEmptyOrZero(theString)) accountDetails.setGdprSigned(false);
                break;

            case "accountShareCompaniesFlag":
                accountDetails.setAccountShareCompaniesFlag(theString);
                break;

            case "accountQrCodeBlob":
                accountDetails.setAccountQrCodeBlob(theString);
                break;

            case "accountAssocID":
                accountDetails.setAccountAssocID(theString);
                break;

            case "accountShareFavFlag":
                accountDetails.setAccountShareFavFlag(theString);
                break;

            default:
                // An unknown child element is not an error: its name goes to the debug log and its
                // value is dropped.
                Logger.logDebug(localName);
            }
        }
    }

    @Override
    public final void endDocument() {
        // Only delegates to the base handler; the save has already happened when AccountDetails
        // closed.
        super.endDocument();
    }

}
