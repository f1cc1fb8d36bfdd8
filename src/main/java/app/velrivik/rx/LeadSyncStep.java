/*
 * One configurable RxJava step for the lead sync pipelines. A single class serves as both Consumer
 * and Function, and the integer step chosen at construction selects the branch. As a consumer it
 * logs a fixed progress or failure message for the questions, rating, tags, lead update and
 * license stages. As a function it flattens lists into Observables, wraps a license entity's id in
 * LicenseData, or turns a list of per-lead results into a WorkManager result.
 */
package app.velrivik.rx;

import androidx.work.ListenableWorker;

import app.velrivik.data.LicenseData;
import app.log.Logger;

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import okhttp3.ResponseBody;

public final class LeadSyncStep
  implements Consumer, Function
{
  // Selects which logging or mapping step of the lead sync this instance performs.
  public final int step;
  
  public LeadSyncStep(int paramInt) {
    step = paramInt;
  }
  
  @Override
  public final void accept(Object object) {
    // Each case casts the item to the type its stage emits; an item of another non-null type
    // throws ClassCastException. Apart from case 22, the item's value is never used.
    switch (step) {
      // Any step without its own case lands here, for example 1, 8 or 23, and so must receive a
      // Boolean.
      default: 
        object = (Boolean)object;
        Logger.logDebug("Successfully Lead Tags sent to server");
        return;
      case 28: 
        object = (Boolean)object;
        Logger.logDebug("Failed to send Lead Tags to server");
        return;
      case 27: 
        object = (ResponseBody)object;
        Logger.logDebug("Sending Lead tags to server");
        return;
      case 26: 
        object = (Throwable)object;
        Logger.logDebug("Failed to fetch lead tags ");
        return;
      case 25: 
        object = (LeadEntity)object;
        Logger.logDebug("Fetching leads for syncing Lead tags ");
        return;
      // This is the only message that includes the error text; a null Throwable would throw
      // NullPointerException here.
      case 22: 
        object = (Throwable)object;
        Logger.logDebug(new StringBuilder("lead sending failed to Server, Error = ").append(((Throwable)object).getMessage()).toString());
        return;
      case 21: 
        object = (Throwable)object;
        Logger.logDebug("Failed to Fetch License Id");
        return;
      case 20: 
        object = (String)object;
        Logger.logDebug("Success Fetching License Id");
        return;
      case 19: 
        object = (Throwable)object;
        Logger.logDebug("failed updating lead");
        return;
      case 18: 
        object = (LeadEntity)object;
        Logger.logDebug("success updating lead");
        return;
      case 17: 
        object = (LeadEntity)object;
        Logger.logDebug("assigning serverLeadId to leadEntity");
        return;
      case 14: 
        object = (Throwable)object;
        Logger.logDebug("Failed to fetch lead having no Id's ");
        return;
      case 13: 
        object = (List)object;
        Logger.logDebug("Successfully fetch lead having no Id's ");
        return;
      case 12: 
        object = (Boolean)object;
        Logger.logDebug("Failed to send Lead Rating to server");
        return;
      case 11: 
        object = (Boolean)object;
        Logger.logDebug("Successfully Lead Rating sent to server");
        return;
      case 10: 
        object = (Boolean)object;
        Logger.logDebug("Failed to send Lead Rating to server");
        return;
      case 9: 
        object = (ResponseBody)object;
        Logger.logDebug("Sending Lead Rating to server");
        return;
      case 7: 
        object = (Throwable)object;
        Logger.logDebug("Failed to fetch lead Rating ");
        return;
      case 6: 
        object = (List)object;
        Logger.logDebug("Fetching leads for syncing Lead Rating ");
        return;
      case 5: 
        object = (Boolean)object;
        Logger.logDebug("Failed to send Lead Questions to server");
        return;
      case 4: 
        object = (Boolean)object;
        Logger.logDebug("Successfully Lead Questions sent to server");
        return;
      case 3: 
        object = (Boolean)object;
        Logger.logDebug("Failed to send Lead Questions to server");
        return;
      case 2: 
        object = (ResponseBody)object;
        Logger.logDebug("Sending Lead Questions to server");
        return;
      // Case 0 is the last label, so it ends without a return statement.
      case 0: 
        object = (Throwable)object;
        Logger.logDebug("Failed to fetch lead Questions ");
      }
    }
  
  @Override
  public final Object apply(Object object) {
    // Steps 8, 15 and any step without its own case flatten a List into an Observable of its
    // elements; a non-List item throws ClassCastException.
    switch (step) {
      default: 
        return Observable.fromIterable((List)object);
      case 23: 
        object = (VelriVikLicenseEntity)object;
        // Only the license id is carried into LicenseData; no other field of the entity is used.
        return new LicenseData(((VelriVikLicenseEntity)object).getLicenseId());
      case 16: 
        // Any FALSE in the collected results asks WorkManager to retry. For example, [true, false,
        // true] gives retry, while [true, true] or an empty list gives success.
        if (((List)object).contains(Boolean.FALSE)) {
          Logger.logDebug("Sync status retry");
          return ListenableWorker.Result.retry();
        }
        Logger.logDebug("Sync status success");
        return ListenableWorker.Result.success();
      case 15: 
        return Observable.fromIterable((List)object);
      case 8: 
        return Observable.fromIterable((List)object);
      }
  }
}
