/*
 * Session-ended event that records a failure: it takes the originating Session and an error
 * string, registers its own context type after the SessionEnded constructor runs, and adds the
 * error to the JSON built by the superclass.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.event.session.action.pft.RunTest;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.SessionEnded;

import org.json.JSONObject;

public class ActionFailed
  extends SessionEnded
{
  static String contextType;
  static String errorKey;
  private String error;
  
  static {
    initFailureKeys(false);
  }
  
  public ActionFailed(Session paramSession, String paramString)
  {
    super(paramSession);
    addContextType(contextType);
    error = paramString;
  }
  
  public static void initFailureKeys(boolean paramBoolean)
  {
    // Passing true runs the assignments twice; the final values match a call with false.
    if (paramBoolean) {
      initFailureKeys(false);
    }
    errorKey = RunTest.xorDecode("");
    contextType = RunTest.xorDecode("");
  }
  
  @Override
  public JSONObject toJSONObject()
  {
    JSONObject localJSONObject = super.toJSONObject();
    String str = error;
    addStringToJson(localJSONObject, errorKey, str);
    return localJSONObject;
  }
}
