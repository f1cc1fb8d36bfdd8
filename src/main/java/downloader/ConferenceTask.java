package downloader;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;

import app.session.AppUserRepository;

/**
 *
 * Base class for tasks that work with a {@link Conference}.
 */
public abstract class ConferenceTask extends AppUserRepository {

	private Conference conference;

	/**
	 * The conference is stored as given and is returned unchanged by getConference.
	 */
	public ConferenceTask(Context pContext, Conference 	aConference) {
		super(pContext);
		this.conference = aConference;
	}
	
	public final Conference getConference() {
		return conference;
	}
	
}
