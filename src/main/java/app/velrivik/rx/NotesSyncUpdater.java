package app.velrivik.rx;

import app.logging.Logger;

import id.a_2;

/**
 * Runnable-style step whose flag is fixed at true, so the logged message always reports true
 * regardless of any database result.
 */
public final class NotesSyncUpdater implements a_2 {
  public final boolean isNotesSync = true;
  
  public NotesSyncUpdater() {}
  
  @Override
  public final void run() {
    StringBuilder localStringBuilder = new StringBuilder("isNotesSync Updated to ");
    localStringBuilder.append(isNotesSync);
    localStringBuilder.append(" in the database");
    Logger.log(localStringBuilder.toString());
  }
}
