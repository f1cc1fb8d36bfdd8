package app.velrivik.rx;

import app.logging.Logger;

import id.a_2;

/**
 * Completion step that only logs; the flag is always true, so the message never reports a failed
 * update.
 */
public final class QuestionsSyncUpdater implements a_2 {
  public final boolean isQuestionsSync = true;
  
  public QuestionsSyncUpdater() {}
  
  @Override
  public final void run() {
    StringBuilder localStringBuilder = new StringBuilder("isQuestionsSync Updated to ");
    localStringBuilder.append(isQuestionsSync);
    localStringBuilder.append(" in the database");
    Logger.log(localStringBuilder.toString());
  }
}
