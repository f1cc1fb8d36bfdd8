package app.velrivik.rx;

import app.logging.Logger;

import id.g_2;

/**
 * Logs the status fixed at construction and ignores the emitted item.
 */
public final class LeadStatusLogger implements g_2 {
  public final boolean leadStatus;
  
  public LeadStatusLogger(boolean paramBoolean) {
    leadStatus = paramBoolean;
  }
  
  @Override
  public final void accept(Object object) {
    Logger.log(new StringBuilder("Lead Status = ").append(leadStatus).toString());
  }
}
