/*
 * Builds a fresh AccountDetails from a downloaded XML response and stores it as the account row
 * for one event and client pair. startDocument creates the object and fetches the DAO. endElement
 * fills fields found inside AccountDetails. When that element closes with no earlier error text,
 * any existing row for the same pair is replaced. The parsed object and the decoded error text are
 * read back afterwards through the getters.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import app.util.AppHelper;
import app.log.Logger;
import app.xml.BaseXmlHandler;
import app.session.DatabaseHelper;

import java.sql.SQLException;

import org.xml.sax.Attributes;

/**
 * Parses downloaded account details and stores them.
 *
 */
public final class AccountDownloadParser extends BaseXmlHandler {

    private boolean inAccountDetails = false;
    private AccountDetails accountDetails = null;
    private String accountErrors = null;

    private Dao dao = null;

    /**
     * These two IDs key the stored row; they come from the conference or are passed in directly.
     */
    private final String eventId;
    private final String clientId;

    public AccountDownloadParser(Context context, Conference conference) {
        super(context, conference);
        this.eventId = conference.getEventId();
        this.clientId = conference.getClientId();
    }

    public AccountDownloadParser(Context context, String eventId,
            String clientId) {
        super(context);
        this.eventId = eventId;
        this.clientId = clientId;
    }

    public final AccountDetails getAccountDetails() {
        return accountDetails;
    }

    public final String getAccountErrors() {
        if (accountErrors == null) {
            return null;
        }
        // Error text is kept raw during parsing and Base64-decoded on each call; the result is
        // null when no accountErrors element was seen.
        return AppHelper.decodeBase64Safe(accountErrors);
    }

    @Override
    public final void startDocument() {
        super.startDocument();
        // A new object per document, so parsing a second document does not carry over fields from
        // the first.
        accountDetails = new AccountDetails();
        dao = DatabaseHelper.getHelper(application).getAccountDetailsDao();
    }

    @Override
    public final void startElement(String uri, String localName, String qName,
            Attributes attributes) {

        if (localName.equals("AccountDetails")) {
            inAccountDetails = true;
        } else if (localName.equals("accountErrors")) {
            // the error text is read in endElement
        }
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        String theString = buffer.toString();
        buffer.setLength(0);

        if (localName.equals("AccountDetails")) {
            inAccountDetails = false;

            if (AppHelper.isBlank(accountErrors)) {
                try {
                    QueryBuilder queryBuilder = dao.queryBuilder();
                    // Looks up the existing row by the app-side event and client IDs, which are
                    // the same values set on the new object below.
                    queryBuilder.where().eq("appEventID", eventId).and()
                            .eq("appClientID", clientId);

                    AccountDetails accountDetailsInDB = (AccountDetails) dao
                            .queryForFirst(queryBuilder.prepare());

                    if (accountDetailsInDB != null) {
                        // Both the new and the stored object go to copyUserData before the stored
                        // row is deleted and the new one is created in its place.
                        AccountDetails.copyUserData(accountDetails,
                                accountDetailsInDB);
                        dao.delete(accountDetailsInDB);
                    }

                    accountDetails.setAppClientID(clientId);
                    accountDetails.setAppEventID(eventId);

                    // Account IDs from the response win; the app IDs fill them only when the
                    // response left them null.
                    if (accountDetails.getAccountEventID() == null) {
                        accountDetails.setAccountEventID(eventId);
                    }

                    if (accountDetails.getAccountClientID() == null) {
                        accountDetails.setAccountClientID(clientId);
                    }

                    dao.create(accountDetails);
                } catch (SQLException e) {
                    // Errors are logged and swallowed; getAccountDetails still returns the parsed
                    // object even if it was not stored.
                    Logger.logThrowable(e);
                }
            }
        } else if (localName.equals("accountErrors")) {
            accountErrors = theString;
        } else if (inAccountDetails) {
            BaseXmlHandler.setGenericField(accountDetails, localName, theString);
        }
    }

    @Override
    public final void endDocument() {
        super.endDocument();
    }

}
