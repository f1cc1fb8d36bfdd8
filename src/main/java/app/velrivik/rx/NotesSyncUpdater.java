/*
 * RxJava Action that, when run, logs that the notes sync flag was set to true in the database. It
 * does no database work itself.
 */
package app.velrivik.rx;

import app.log.Logger;

import io.reactivex.rxjava3.functions.Action;

public final class NotesSyncUpdater implements Action {
  /**
   * This flag is final and initialised to true, so the logged value is always true.
   */
  public final boolean isNotesSync = true;
  
  public NotesSyncUpdater() {}
  
  @Override
  public final void run() {
    StringBuilder localStringBuilder = new StringBuilder("isNotesSync Updated to ");
    localStringBuilder.append(isNotesSync);
    localStringBuilder.append(" in the database");
    Logger.logDebug(localStringBuilder.toString());
  }
}
