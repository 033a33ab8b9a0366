/*
 * Abstract base for action events: its static initializer sets contextType through
 * RunTest.xorDecode, and each new instance passes that value to Session's addContextType.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.event.session.action.pft.RunTest;
import com.netflix.cl.model.event.session.Session;

public abstract class Action
  extends Session
{
  static String contextType;
  
  static {
    initContextType(false);
  }
  
  public Action()
  {
    addContextType(contextType);
  }
  
  public static void initContextType(boolean paramBoolean)
  {
    if (paramBoolean) {
      initContextType(false);
    }
    contextType = RunTest.xorDecode("");
  }
}
