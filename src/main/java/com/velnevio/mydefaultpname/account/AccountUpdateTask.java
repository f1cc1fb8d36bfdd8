/*
 * Builds the account update request URL from the conference config and three IDs, downloads it,
 * and lets AccountUpdateParser apply the response to the conference's current account. isEnabled
 * guards download, which dereferences the config.
 */
package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.NetworkTask;

import app.net.download.HttpRequestBuilder;

/**
 * Requests the account from the account update URL and parses the response into the conference's account.
 *
 */
public final class AccountUpdateTask implements NetworkTask {

    private Conference conference;
    private final String accountId;
    private final String eventId;
    private final String clientId;

    public AccountUpdateTask(Conference conference, String accountId, String eventId, String clientId) {
        super();
        this.conference = conference;
        this.accountId = accountId;
        this.eventId = eventId;
        this.clientId = clientId;
    }

    @Override
    public final boolean download() {
        // Joins the server URL and update path, then appends the IDs as query parameters; for
        // server S, path P and IDs A, E, C it gives SP?accountID=A&eventID=E&clientID=C.
        String accountUrlStr = String.format("%s%s?accountID=%s&eventID=%s&clientID=%s", 
                conference.getConfig().getServerUrl(),
                conference.getConfig().getAccountUpdateUrl(),
                accountId,
                eventId,
                clientId);
        return HttpRequestBuilder.getInstance().forUrl(accountUrlStr).download(accountUrlStr,
                new AccountUpdateParser(EventScribeApplication.getInstance(), conference,
                conference.getAccount()), null);
    }

    @Override
    public final boolean isEnabled() {
        return conference.getConfig() != null;
    }
}
