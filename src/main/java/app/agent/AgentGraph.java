/*
 * Builds a name-indexed dependency graph of Agent objects. The constructor registers each agent of
 * the first list in agentsByName and copies the second list into extraAgents. It then calls
 * linkDependencies, which needs the full name map to resolve each dependency name and fills
 * dependentsByName with the reverse edges. checkCycles walks dependencies depth first, keeping the
 * current path in visited, and throws IllegalArgumentException on a missing agent or a loop. The
 * log and message texts are static fields that initStrings fills from the static block.
 */
package app.agent;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AgentGraph {

  static String constructedLog;
    
  static String nullListMsg;
    
  static String sizeLog;
    
  static String emptyLog;
    
  static String dependencyLogMsg;
    
  static String selfDepMsg;
    
  static String arrowSep;
    
  static String cycleSuffix;
    
  static String nullDepMsg;
    
  static String missingMiddle;
    
  static String missingSuffix;
    
  static String missingDepMsg;
    
  static String depSuffix;
    
  static String cycleMsg;
  
  /**
   * Agents keyed by getAgentName(); when two agents share a name, the one later in the constructor
   * list replaces the earlier one.
   */
  public final HashMap<String, Agent> agentsByName;
  
  /**
   * Reverse edges from a dependency's name to the agents that list it; for example, A and C both
   * depending on B give {B=[A, C]}.
   */
  public final HashMap<String, List<Agent>> dependentsByName;
  
  public final ArrayList<Agent> extraAgents;
  
  /**
   * The current depth-first path in checkCycles; each agent is removed again when its branch
   * finishes.
   */
  public final ArrayList<Agent> visited;
  
  static String mClazz;

  static {
    // Runs once when the class loads, so the message fields are set before any constructor logs
    // with them.
    initStrings(false);
  }

  public AgentGraph(List paramList1, List paramList2) {
    agentsByName = new HashMap();
    dependentsByName = new HashMap();
    extraAgents = new ArrayList();
    visited = new ArrayList();
    Object[] arrayOfObject = {hashCode()};
    Log.logFormatted(mClazz, constructedLog, arrayOfObject);
    // Only the first list is null-checked; the second list must also be non-null, because addAll
    // reads it.
    Checks.checkNotNull(paramList1, nullListMsg);
    arrayOfObject = new Object[]{Integer.valueOf(paramList1.size())};
    Log.logFormatted(mClazz, sizeLog, arrayOfObject);
    Iterator<Agent> iterator = paramList1.iterator();
    while (iterator.hasNext()) {
      Agent agent = iterator.next();
      agentsByName.put(agent.getAgentName(), agent);
    }
    extraAgents.addAll(paramList2);
    if (paramList2.isEmpty())
      Log.logMessage(mClazz, emptyLog);
    // Linking runs only after every agent is registered, so a dependency may appear later in the
    // list than the agent that needs it.
    linkDependencies(paramList1);
  }

  /**
   * The first argument is the name the walk started from, and a dependency equal to it ignoring
   * case is reported as a self-cycle; other lookups in agentsByName are case-sensitive. Because an
   * agent leaves visited when its branch ends, a shared dependency (A→B→D and A→C→D) passes, and
   * only a dependency already on the current path throws.
   */
  public final void checkCycles(String paramString, Agent paramAgent) {
    visited.add(paramAgent);
    List list = paramAgent.getDependencies();
    Iterator<String> iterator = list.iterator();
    while (iterator.hasNext()) {
      String str = iterator.next();
      if (paramString.equalsIgnoreCase(str))
        throw new IllegalArgumentException((new StringBuilder(selfDepMsg)).append(paramString).append(arrowSep).append(paramAgent.getAgentName()).append(cycleSuffix).toString());
      Agent agent = (Agent)agentsByName.get(str);
      if (agent == null)
        throw new IllegalArgumentException((new StringBuilder(nullDepMsg)).append(paramAgent.getAgentName()).append(missingMiddle).append(str).append(missingSuffix).toString());
      if (!visited.contains(agent)) {
        checkCycles(paramString, agent);
        continue;
      }
      throw new IllegalArgumentException((new StringBuilder(cycleMsg)).append(agent.getAgentName()).append(arrowSep).append(paramAgent.getAgentName()).toString());
    }
    visited.remove(paramAgent);
  }

  public final void linkDependencies(List paramList) {
    Iterator<Agent> iterator = paramList.iterator();
    while (iterator.hasNext()) {
      Iterator<String> iterator1;
      Agent agent = iterator.next();
      List list = agent.getDependencies();
      for (iterator1 = list.iterator(); iterator1.hasNext(); ) {
        String str = iterator1.next();
        Agent agent1 = (Agent)agentsByName.get(str);
        if (agent1 != null) {
          ((List)dependentsByName.computeIfAbsent(agent1.getAgentName(), name -> new ArrayList<>())).add(agent);
          Object[] arrayOfObject = {agent.getAgentName(), agent1.getAgentName()};
          Log.logFormatted(mClazz, dependencyLogMsg, arrayOfObject);
        }
        else {
          throw new IllegalArgumentException((new StringBuilder(missingDepMsg)).append(str).append(depSuffix).toString());
        }
      }
    }
  }

  // a true flag runs the assignments once more first
  public static void initStrings(boolean repeat) {
    if (repeat) {
      initStrings(false);
    }
    cycleMsg = StringCipher.decodeString("");
    depSuffix = StringCipher.decodeString("");
    missingMiddle = StringCipher.decodeString("");
    sizeLog = StringCipher.decodeString("");
    missingDepMsg = StringCipher.decodeString("");
    arrowSep = StringCipher.decodeString("");
    dependencyLogMsg = StringCipher.decodeString("");
    nullDepMsg = StringCipher.decodeString("");
    constructedLog = StringCipher.decodeString("");
    cycleSuffix = StringCipher.decodeString("");
    emptyLog = StringCipher.decodeString("");
    mClazz = StringCipher.decodeString("");
    missingSuffix = StringCipher.decodeString("");
    selfDepMsg = StringCipher.decodeString("");
    nullListMsg = StringCipher.decodeString("");
  }
}
