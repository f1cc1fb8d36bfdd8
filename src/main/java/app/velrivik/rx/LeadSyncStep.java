package app.velrivik.rx;

import androidx.work.q_2;
import androidx.work.s_2;

import app.velrivik.data.LicenseData;
import app.logging.Logger;

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity;

import hd.m_2;
import id.g_2;
import id.o_2;

import java.util.List;

import okhttp3.x0_2;

public final class LeadSyncStep
  implements g_2, o_2
{
  // Selects which logging or mapping step of the lead sync this instance performs.
  public final int step;
  
  public LeadSyncStep(int paramInt) {
    step = paramInt;
  }
  
  @Override
  public final void accept(Object object) {
    // Only the listed step values get their own message; any other value, including 1 and 23, logs
    // the lead-tags success message. The cast on each line throws ClassCastException if the stream
    // emits a different type.
    switch (step) {
      default: 
        object = (Boolean)object;
        Logger.log("Successfully Lead Tags sent to server");
        return;
      case 28: 
        object = (Boolean)object;
        Logger.log("Failed to send Lead Tags to server");
        return;
      case 27: 
        object = (x0_2)object;
        Logger.log("Sending Lead tags to server");
        return;
      case 26: 
        object = (Throwable)object;
        Logger.log("Failed to fetch lead tags ");
        return;
      case 25: 
        object = (LeadEntity)object;
        Logger.log("Fetching leads for syncing Lead tags ");
        return;
      case 22: 
        object = (Throwable)object;
        // Appends the throwable's message, which may be the text "null" when the error carries
        // none.
        Logger.log(new StringBuilder("lead sending failed to Server, Error = ").append(((Throwable)object).getMessage()).toString());
        return;
      case 21: 
        object = (Throwable)object;
        Logger.log("Failed to Fetch License Id");
        return;
      case 20: 
        object = (String)object;
        Logger.log("Success Fetching License Id");
        return;
      case 19: 
        object = (Throwable)object;
        Logger.log("failed updating lead");
        return;
      case 18: 
        object = (LeadEntity)object;
        Logger.log("success updating lead");
        return;
      case 17: 
        object = (LeadEntity)object;
        Logger.log("assigning serverLeadId to leadEntity");
        return;
      case 14: 
        object = (Throwable)object;
        Logger.log("Failed to fetch lead having no Id's ");
        return;
      case 13: 
        object = (List)object;
        Logger.log("Successfully fetch lead having no Id's ");
        return;
      case 12: 
        object = (Boolean)object;
        Logger.log("Failed to send Lead Rating to server");
        return;
      case 11: 
        object = (Boolean)object;
        Logger.log("Successfully Lead Rating sent to server");
        return;
      case 10: 
        object = (Boolean)object;
        Logger.log("Failed to send Lead Rating to server");
        return;
      case 9: 
        object = (x0_2)object;
        Logger.log("Sending Lead Rating to server");
        return;
      case 7: 
        object = (Throwable)object;
        Logger.log("Failed to fetch lead Rating ");
        return;
      case 6: 
        object = (List)object;
        Logger.log("Fetching leads for syncing Lead Rating ");
        return;
      case 5: 
        object = (Boolean)object;
        Logger.log("Failed to send Lead Questions to server");
        return;
      case 4: 
        object = (Boolean)object;
        Logger.log("Successfully Lead Questions sent to server");
        return;
      case 3: 
        object = (Boolean)object;
        Logger.log("Failed to send Lead Questions to server");
        return;
      case 2: 
        object = (x0_2)object;
        Logger.log("Sending Lead Questions to server");
        return;
      case 0: 
        object = (Throwable)object;
        Logger.log("Failed to fetch lead Questions ");
      }
    }
  
  /**
   * Mapping counterpart of accept: steps 8, 15 and the default turn a list into a stream of its
   * items.
   */
  @Override
  public final Object apply(Object object) {
    switch (step) {
      default: 
        return m_2.fromIterable((List)object);
      // Wraps only the license id from the stored license entity.
      case 23: 
        object = (VelriVikLicenseEntity)object;
        return new LicenseData(((VelriVikLicenseEntity)object).getLicenseId());
      // One FALSE result anywhere in the list makes the whole sync report retry; an empty list
      // counts as success.
      case 16: 
        if (((List)object).contains(Boolean.FALSE)) {
          Logger.log("Sync status retry");
          return new q_2();
        }
        Logger.log("Sync status success");
        return s_2.a();
      case 15: 
        return m_2.fromIterable((List)object);
      case 8: 
        return m_2.fromIterable((List)object);
      }
  }
}
