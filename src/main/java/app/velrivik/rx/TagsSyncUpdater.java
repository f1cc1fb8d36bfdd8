/*
 * RxJava Action that, when run, logs that the tags sync flag was set to true in the database. It
 * does no database work itself.
 */
package app.velrivik.rx;

import app.log.Logger;

import io.reactivex.rxjava3.functions.Action;

public final class TagsSyncUpdater implements Action {
  /**
   * This flag is final and initialised to true, so the logged value is always true.
   */
  public final boolean isTagsSync = true;
  
  public TagsSyncUpdater() {}
  
  @Override
  public final void run() {
    StringBuilder localStringBuilder = new StringBuilder("isTagsSync Updated to ");
    localStringBuilder.append(isTagsSync);
    localStringBuilder.append(" in the database");
    Logger.logDebug(localStringBuilder.toString());
  }
}
