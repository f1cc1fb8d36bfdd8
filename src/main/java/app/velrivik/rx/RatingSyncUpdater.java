/*
 * RxJava Action that, when run, logs that the rating sync flag was set to true in the database. It
 * does no database work itself.
 */
package app.velrivik.rx;

import app.log.Logger;

import io.reactivex.rxjava3.functions.Action;

public final class RatingSyncUpdater implements Action {
  /**
   * This flag is final and initialised to true, so the logged value is always true.
   */
  public final boolean isRatingSync = true;
  
  public RatingSyncUpdater() {}
  
  @Override
  public final void run() {
    StringBuilder localStringBuilder = new StringBuilder("isRatingSync Updated to ");
    localStringBuilder.append(isRatingSync);
    localStringBuilder.append(" in the database");
    Logger.logDebug(localStringBuilder.toString());
  }
}
