/*
 * Builds AppUser objects from a SAX stream of appuser records and, when the closing appusers
 * element arrives, runs one batch task on the app-user DAO. startDocument must run first, because
 * it fetches the DAO and creates the list that endElement fills. startElement only opens a new
 * AppUser when an appuser element begins. endElement does the rest: it reads the text gathered in
 * the inherited buffer, Base64-decodes it and passes it to the setter that matches the element
 * name. The inAppUser flag and currentAppUser are shared between the two callbacks and tie each
 * field element to the record that encloses it.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;

import org.xml.sax.Attributes;

import app.util.AppHelper;
import app.log.Logger;
import app.session.DatabaseHelper;
import app.xml.BaseXmlHandler;

/**
 * Parses the app users XML.
 */
public final class AppUserXmlParser extends BaseXmlHandler {

    /**
     * Last decoded element text; it is written and read only inside endElement, so it carries
     * nothing from one element to the next.
     */
    private String xmlValue;

    /*
     * Holds true when in the <appuser></appuser> section so we are parsing out
     * an individual app user.
     */
    private boolean inAppUser = false;

    /*
     * Stores the appUser as it is being processed.
     */
    private AppUser currentAppUser = null;

    /*
     * Array of appUsers.
     */
    ArrayList appUsers = null;

    /*
     * AppUser DAO.
     */
    Dao appUserDao = null;

    public AppUserXmlParser(EventScribeApplication app,
            Conference conference) {
        super(app, conference);
    }

    @Override
    public void startDocument() {
        // Both the DAO and the list are null until this runs, so endElement relies on the SAX
        // parser calling startDocument before any element.
        super.startDocument();

        appUserDao = DatabaseHelper.getHelper(application).getAppUserDao();

        appUsers = new ArrayList<AppUser>();
    }

    @Override
    public void startElement(String uri, String elementName, String qName,
                             Attributes attr) {
        // The outer appusers element needs no setup and attributes are ignored, so every field
        // must arrive as child element text inside an appuser element.
        if (!elementName.equals("appusers")) {
            if (elementName.equals("appuser")) {
                inAppUser = true;
                currentAppUser = new AppUser();
            }
        }
    }

    @Override
    public void endElement(String uri, String elementName, String qName) {
        try {
            // The text is taken and the buffer reset on every closing tag, including tags that are
            // then ignored, so one element's text never runs into the next.
            String elText = buffer.toString();
            buffer.setLength(0);

            if (elementName.equals("appusers")) {
                // The closing root element triggers a single callBatchTasks run on the app-user
                // DAO, with an EmailClickListener built from this parser; it happens once, after
                // every appuser record has been added.
                appUserDao.callBatchTasks(new EmailClickListener(this));
            } else if (elementName.equals("appuser")) {
                // Clearing the flag means that field elements found after this record and outside
                // any appuser element are not written to it; the finished object stays in the
                // list.
                inAppUser = false;
                appUsers.add(currentAppUser);
            } else if (inAppUser) {
                // Each recognised field is Base64-decoded once here, and the same decoded value
                // goes to whichever setter matches below.
                xmlValue = AppHelper.decodeBase64Safe(elText);
                if (elementName.equals("accountID")) {
                    currentAppUser.setAccountID(xmlValue);
                } else if (elementName.equals("accountUNIXstamp")) {
                    currentAppUser.setAccountUNIXstamp(xmlValue);
                } else if (elementName.equals("firstName")) {
                    currentAppUser.setFirstName(xmlValue);
                } else if (elementName.equals("lastName")) {
                    currentAppUser.setLastName(xmlValue);
                } else if (elementName.equals("position")) {
                    currentAppUser.setPosition(xmlValue);
                } else if (elementName.equals("organization")) {
                    currentAppUser.setOrganization(xmlValue);
                } else if (elementName.equals("city")) {
                    currentAppUser.setCity(xmlValue);
                } else if (elementName.equals("state")) {
                    currentAppUser.setState(xmlValue);
                } else if (elementName.equals("country")) {
                    currentAppUser.setCountry(xmlValue);
                } else if (elementName.equals("officePhone")) {
                    currentAppUser.setOfficePhone(xmlValue);
                } else if (elementName.equals("cellPhone")) {
                    currentAppUser.setCellPhone(xmlValue);
                } else if (elementName.equals("email")) {
                    currentAppUser.setEmail(xmlValue);
                } else if (elementName.equals("LRofficePhone")) {
                    currentAppUser.setLrOfficePhone(xmlValue);
                } else if (elementName.equals("LRcellPhone")) {
                    currentAppUser.setLrCellPhone(xmlValue);
                } else if (elementName.equals("LRemail")) {
                    currentAppUser.setLrEmail(xmlValue);
                } else if (elementName.equals("photo")) {
                    currentAppUser.setPhoto(xmlValue);
                } else if (elementName.equals("shareStatus")) {
                    currentAppUser.setShareStatus(xmlValue);
                } else if (elementName.equals("bookmarked")) {
                    currentAppUser.setBookmarked(xmlValue);
                } else if (elementName.equals("addedToContacts")) {
                    currentAppUser.setAddedToContacts(xmlValue);
                } else if (elementName.equals("sharedByPermission")) {
                    currentAppUser.setSharedByPermission(xmlValue);
                } else if (elementName.equals("custom1")) {
                    currentAppUser.setCustom1(xmlValue);
                } else if (elementName.equals("custom2")) {
                    currentAppUser.setCustom2(xmlValue);
                } else if (elementName.equals("custom3")) {
                    currentAppUser.setCustom3(xmlValue);
                } else if (elementName.equals("custom4")) {
                    currentAppUser.setCustom4(xmlValue);
                } else if (elementName.equals("custom5")) {
                    currentAppUser.setCustom5(xmlValue);
                } else if (elementName.equals("custom6")) {
                    currentAppUser.setCustom6(xmlValue);
                } else if (elementName.equals("custom7")) {
                    currentAppUser.setCustom7(xmlValue);
                } else if (elementName.equals("custom8")) {
                    currentAppUser.setCustom8(xmlValue);
                } else if (elementName.equals("custom9")) {
                    currentAppUser.setCustom9(xmlValue);
                } else if (elementName.equals("custom10")) {
                    currentAppUser.setCustom10(xmlValue);
                } else if (elementName.equals("bio")) {
                    currentAppUser.setBio(xmlValue);
                } else if (elementName.equals("tw")) {
                    currentAppUser.setTwitter(xmlValue);
                } else if (elementName.equals("fb")) {
                    currentAppUser.setFacebook(xmlValue);
                } else if (elementName.equals("lin")) {
                    currentAppUser.setLinkedIn(xmlValue);
                } else if (elementName.equals("blog")) {
                    currentAppUser.setBlog(xmlValue);
                } else if (elementName.equals("web")) {
                    currentAppUser.setWebsite(xmlValue);
                } else if (elementName.equals("userName")) {
                    currentAppUser.setUsername(xmlValue);
                } else if (elementName.equals("ribbonIDs")) {
                    currentAppUser.setRibbonIDs(xmlValue);
                } else if (elementName.equals("regID")) {
                    currentAppUser.setRegID(xmlValue);
                } else if (elementName.equals("memberID")) {
                    currentAppUser.setMemberID(xmlValue);
                } else if (elementName.equals("firstNameCore")) {
                    currentAppUser.setFirstNameCore(xmlValue);
                } else if (elementName.equals("lastNameCore")) {
                    currentAppUser.setLastNameCore(xmlValue);
                } else if (elementName.equals("emailCore")) {
                    currentAppUser.setEmailCore(xmlValue);
                } else if (elementName.equals("accountGenderPronouns")) {
                    currentAppUser.setPronouns(xmlValue);
                } else {
                    // Element names not listed above go to BaseXmlHandler.setFieldByName with the
                    // raw buffered text, not the decoded value.
                    BaseXmlHandler.setFieldByName(currentAppUser, elementName, elText);
                }
            }
        } catch (Exception e) {
            // Any exception from this element is logged and swallowed, so the SAX parse goes on
            // with the next element.
            Logger.logError(e);
        }
    }
}
