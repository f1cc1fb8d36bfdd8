/*
 * Configures the conference downloader to fetch slide notes. It builds the request URL from the
 * conference account and runs only when the conference config has presentations. The response goes
 * to a NotesXmlHandler, which parses the notes and saves them.
 */
package garririx;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import downloader.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public final class GarriRixRequest extends ConferenceDownloader {

	public GarriRixRequest(Conference conf){
		super(conf);
	}
	
	@Override
	protected final String buildUrl() {
		
		// TimeStamp is always sent as -1, and the host part comes from getBaseUrl.
		return String.format("%s/app/notes/GarriRixDocking2019-01.asp?EventID=%s&AccountID=%s&TimeStamp=%s&AccountKey=%s&source=android",
				getBaseUrl(),
				conference.getAccount().getAccountEventID(), 
				conference.getAccount().getAccountID(),
				"-1",
				conference.getAccount().getAccountKey());
		
	}

	@Override
	public final boolean isEnabled() {
		return conference.getConfig().hasPresentations();
	}
	
	/**
	 * A method for creating an XML handler for the downloader to get info from the connection
	 */
	@Override
	protected final DefaultHandler createHandler() {
		return new NotesXmlHandler(EventScribeApplication.getInstance(), conference);
	}
}
