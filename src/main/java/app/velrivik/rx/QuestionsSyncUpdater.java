/*
 * RxJava Action that, when run, logs that the questions sync flag was set to true in the database.
 * It does no database work itself.
 */
package app.velrivik.rx;

import app.log.Logger;

import io.reactivex.rxjava3.functions.Action;

public final class QuestionsSyncUpdater implements Action {
  /**
   * This flag is final and initialised to true, so the message always reads true.
   */
  public final boolean isQuestionsSync = true;
  
  public QuestionsSyncUpdater() {}
  
  @Override
  public final void run() {
    StringBuilder localStringBuilder = new StringBuilder("isQuestionsSync Updated to ");
    localStringBuilder.append(isQuestionsSync);
    localStringBuilder.append(" in the database");
    Logger.logDebug(localStringBuilder.toString());
  }
}
