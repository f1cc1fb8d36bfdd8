/*
 * Background worker that AppActionDialog.launch starts and joins. It looks up the Janus app data
 * stored for an event id and, when an entry exists, downloads that event's container, so launch
 * can reload the app record afterward.
 */
package bookmarks;

import com.velnevio.mydefaultpname.container.ContainerRequest;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore;

import app.session.AppUserRepository;
import app.session.SessionState;

final class JanusAppDataThread extends Thread {

  final AppActionDialog activity;
  final String eventId;

  @Override
  public final void run() {
    AppUserRepository aAppDataStore = new JanusAppDataStore(activity.getBaseContext());
    SessionState sessionState = new SessionState();
    sessionState.putLabel("appEventID", eventId);
    JanusAppData appData = (JanusAppData) aAppDataStore.findFirst(sessionState);
    // With no Janus entry nothing is downloaded, so launch's reload finds no record and shows the
    // load-error toast.
    if (appData == null) {
      return;
    }
    new ContainerRequest(appData.getEventId(), 0).download();
  }

  JanusAppDataThread(AppActionDialog activity, String eventId) {
    super();
    this.activity = activity;
    this.eventId = eventId;
  }
}
