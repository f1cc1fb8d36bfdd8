/*
 * RxJava consumer that logs a lead status flag fixed at construction.
 */
package app.velrivik.rx;

import app.log.Logger;

import io.reactivex.rxjava3.functions.Consumer;

public final class LeadStatusLogger implements Consumer {
  public final boolean leadStatus;
  
  public LeadStatusLogger(boolean paramBoolean) {
    leadStatus = paramBoolean;
  }
  
  @Override
  public final void accept(Object object) {
    // The emitted item is ignored; the same message is logged on every emission.
    Logger.logDebug(new StringBuilder("Lead Status = ").append(leadStatus).toString());
  }
}
