/*
 * Tracked, Exclusive action describing a test run, and also home of the xorDecode helper that
 * every class here uses to set its static JSON keys and context types. The constructor stores the
 * run's views, type, source reference, command, run id and scenario name, and toJSONObject appends
 * them after the superclass fields. xorDecode builds its shared table on the first call, from
 * whichever class's static initializer runs first, and reuses it afterwards.
 */
package com.netflix.cl.model.event.session.action.pft;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.action.ActionTracked;
import com.netflix.cl.model.pft.RunType;
import com.netflix.cl.model.pft.SourceCodeReference;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class RunTest
  extends ActionTracked
  implements Exclusive
{
  static String commandKey;
  static String contextType;
  static String parentViewKey;
  static String runIdKey;
  static String runTypeKey;
  /**
   * Public and built lazily by xorDecode; it stays null until the first decode.
   */
  public static char[] xorTable;
  static String scenarioNameKey;
  static String sourceCodeReferenceKey;
  static String viewKey;
  private CommandValue command;
  private AppView parentView;
  private RunType runType;
  private AppView view;
  private String runId;
  private String scenarioName;
  private SourceCodeReference sourceCodeReference;
  
  static
  {
    initRunKeys(false);
  }
  
  /**
   * The first AppView becomes parentView and the fifth argument becomes view.
   */
  public RunTest(AppView paramAppView1, RunType paramRunType, SourceCodeReference paramSourceCodeReference, CommandValue paramCommandValue, AppView paramAppView2, String paramString1, String paramString2, TrackingInfo paramTrackingInfo)
  {
    super(paramTrackingInfo);
    addContextType(contextType);
    parentView = paramAppView1;
    runType = paramRunType;
    sourceCodeReference = paramSourceCodeReference;
    command = paramCommandValue;
    view = paramAppView2;
    runId = paramString1;
    scenarioName = paramString2;
  }
  
  public static void initRunKeys(boolean paramBoolean)
  {
    if (paramBoolean) {
      initRunKeys(false);
    }
    contextType = xorDecode("");
    parentViewKey = xorDecode("");
    runTypeKey = xorDecode("");
    commandKey = xorDecode("");
    viewKey = xorDecode("");
    sourceCodeReferenceKey = xorDecode("");
    scenarioNameKey = xorDecode("");
    runIdKey = xorDecode("");
  }
  
  // XORs each char with a lazily generated key table.
  public static String xorDecode(String paramString)
  {
    char[] table = xorTable;
    int j = 0;
    if (table == null)
    {
      // Each entry stays in 0 to 62 because every step ends with % 63, and each value depends on
      // the previous i, so the table has to be filled in order from m = 0.
      xorTable = new char[32767];
      int i = 3;
      for (int m = 0; m < 32767; m++)
      {
        i = (i + (i ^ m) + 24) % 63;
        xorTable[m] = (char)i;
      }
    }
    // Input must be at most 32767 chars, the table length, since char j is XORed with xorTable[j];
    // a null input throws NullPointerException at length().
    char[] arrayOfChar = new char[paramString.length()];
    char[] arrayOfChar1 = paramString.toCharArray();
    for (; j < paramString.length(); j++) {
      // The new array starts at zero, so += works as plain assignment.
      arrayOfChar[j] += (char)(arrayOfChar1[j] ^ xorTable[j]);
    }
    return new String(arrayOfChar);
  }
  
  @Override
  public JSONObject toJSONObject()
  {
    JSONObject localJSONObject1 = super.toJSONObject();
    ExtCLUtils.addObjectToJson(localJSONObject1, parentViewKey, parentView);
    ExtCLUtils.addObjectToJson(localJSONObject1, runTypeKey, runType);
    ExtCLUtils.addObjectToJson(localJSONObject1, sourceCodeReferenceKey, sourceCodeReference);
    ExtCLUtils.addObjectToJson(localJSONObject1, commandKey, command);
    ExtCLUtils.addObjectToJson(localJSONObject1, viewKey, view);
    ExtCLUtils.addStringToJson(localJSONObject1, runIdKey, runId);
    ExtCLUtils.addStringToJson(localJSONObject1, scenarioNameKey, scenarioName);
    return localJSONObject1;
  }
}
