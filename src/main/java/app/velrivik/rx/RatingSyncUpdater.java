package app.velrivik.rx;

import app.logging.Logger;

import id.a_2;

/**
 * Completion step that only logs; its flag is always true, so the message never shows false.
 */
public final class RatingSyncUpdater implements a_2 {
  public final boolean isRatingSync = true;
  
  public RatingSyncUpdater() {}
  
  @Override
  public final void run() {
    StringBuilder localStringBuilder = new StringBuilder("isRatingSync Updated to ");
    localStringBuilder.append(isRatingSync);
    localStringBuilder.append(" in the database");
    Logger.log(localStringBuilder.toString());
  }
}
