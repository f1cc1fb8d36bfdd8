package downloader;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.reporting.ReportingException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xml.sax.helpers.DefaultHandler;

import app.util.AppHelper;
import app.net.download.HttpRequestBuilder;
import app.json.JsonParser;

/**
 * Base class for downloading a conference resource and parsing it with a
 * {@link DefaultHandler}.
 * 
 */
public abstract class ConferenceDownloader implements
		NetworkTask {

	protected Conference conference;

	public ConferenceDownloader(Conference conference) {
		this.conference = conference;
	}

	/**
	 * Returns the url of the resource to fetch.
	 */
	protected abstract String buildUrl();

	protected JsonParser getSearchFilter() {
		return null;
	}

	/**
	 * Creates a handler to parse the xml content
	 */
	protected abstract DefaultHandler createHandler();

	@Override
	public final boolean download() {
		String url = this.buildUrl();
		// Both the request url and the download url are the one built here, so buildUrl runs once
		// per download.
		boolean status = HttpRequestBuilder.getInstance().forUrl(url)
				.download(url,
						createHandler(), getSearchFilter());
		// onSuccess runs only when the download reports true; a false result returns without
		// calling it.
		if (status)
			onSuccess();
		return status;
	}

	/**
	 * Called after a successful download.
	 */
	protected void onSuccess() {
	}

	/**
	 * Returns the server url of the conference's app, or the default url when
	 * the conference or its app is not available.
	 */
	protected final String getBaseUrl() {
		// A null conference or app falls back to the fixed host below instead of failing.
		if (conference == null || conference.getApp() == null) {
			try {
				// The ReportingException is thrown and caught at once, so the fallback never
				// reaches the caller.
				throw new ReportingException(
						"Conference Downloader Impl using base url instead of serverUrl");
			} catch (ReportingException r) {

			}
			return "https://www.conference-host.example";
		}
		return conference.getApp().getServerUrl();
	}

	/**
	 * Returns the client id of the conference's account.
	 */
	protected final String getClientId() {
		// Unlike getBaseUrl, this and getEventId have no null fallback for the conference or its
		// account.
		return conference.getAccount().getAccountClientID();
	}

	/**
	 * Returns the event id of the conference's account.
	 */
	protected final String getEventId() {
		return conference.getAccount().getAccountEventID();
	}

	/**
	 * Returns the url-encoded text, or the text itself if it is empty or
	 * cannot be encoded.
	 */
	protected static String encode(String string) {
		// Text that fails hasText is returned as is, so null stays null and is not encoded.
		if (AppHelper.hasText(string)) {
			try {
				// Encodes for a url query, so a space becomes "+"; on an encoding error the raw
				// text is returned.
				return URLEncoder.encode(string, "utf-8");
			} catch (UnsupportedEncodingException e) {
			}
		}
		return string;
	}
}
