/*
 * Holds a non-null Status for an agent: the constructor fails through Checks.checkNotNull when the
 * status is null, and otherwise stores it in the final field.
 */
package app.agent;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.util.Checks;

public final class AgentStatus {

  static String checkMessage;
    
  public final Status status;

  static {
    StringCipher.cipherSeed = 2895;
    initStrings(false);
  }

  public AgentStatus(Status paramStatus, Agent paramAgent) {
    Checks.checkNotNull(paramStatus, checkMessage);
    status = paramStatus;
    if (paramAgent != null) {
      // The agent may be null; its name is read but not kept.
      paramAgent.getAgentName();
    }
  }

  // a true flag runs the assignment once more first
  public static void initStrings(boolean repeat) {
    if (repeat) {
      initStrings(false);
    }
    checkMessage = StringCipher.decodeString("");
  }
}
