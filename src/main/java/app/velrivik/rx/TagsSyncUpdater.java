package app.velrivik.rx;

import app.logging.Logger;

import id.a_2;

/**
 * Completion step that only logs; its flag is constant true, so the message never reflects a
 * failure.
 */
public final class TagsSyncUpdater implements a_2 {
  public final boolean isTagsSync = true;
  
  public TagsSyncUpdater() {}
  
  @Override
  public final void run() {
    StringBuilder localStringBuilder = new StringBuilder("isTagsSync Updated to ");
    localStringBuilder.append(isTagsSync);
    localStringBuilder.append(" in the database");
    Logger.log(localStringBuilder.toString());
  }
}
