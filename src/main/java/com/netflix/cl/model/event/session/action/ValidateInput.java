/*
 * Tracked action describing input validation on a view: the constructor stores a view, input kind,
 * parent view and command after ActionTracked has registered the earlier context types, and
 * toJSONObject appends these four values to the JSON built up the superclass chain. Its JSON key
 * names are static strings assigned once from RunTest.xorDecode during class initialization.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.event.session.action.pft.RunTest;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.InputKind;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ValidateInput
  extends ActionTracked
{
  static String commandKey;
  /**
   * Hides Action.contextType, so the constructor passes this class's value rather than Action's.
   */
  static String contextType;
  static String inputKindKey;
  static String parentViewKey;
  static String viewKey;
  private CommandValue command;
  private AppView parentView;
  private AppView view;
  private InputKind inputKind;
  
  static
  {
    initInputKeys(false);
  }
  
  /**
   * The first AppView is the view and the third is the parent view; RunTest takes its two AppView
   * arguments in the opposite roles.
   */
  public ValidateInput(AppView paramAppView1, InputKind paramInputKind, AppView paramAppView2, CommandValue paramCommandValue, TrackingInfo paramTrackingInfo)
  {
    super(paramTrackingInfo);
    addContextType(contextType);
    view = paramAppView1;
    inputKind = paramInputKind;
    parentView = paramAppView2;
    command = paramCommandValue;
  }
  
  public static void initInputKeys(boolean paramBoolean)
  {
    if (paramBoolean) {
      initInputKeys(false);
    }
    commandKey = RunTest.xorDecode("");
    contextType = RunTest.xorDecode("");
    viewKey = RunTest.xorDecode("");
    parentViewKey = RunTest.xorDecode("");
    inputKindKey = RunTest.xorDecode("");
  }
  
  @Override
  public JSONObject toJSONObject()
  {
    JSONObject localJSONObject = super.toJSONObject();
    ExtCLUtils.addObjectToJson(localJSONObject, viewKey, view);
    ExtCLUtils.addObjectToJson(localJSONObject, inputKindKey, inputKind);
    ExtCLUtils.addObjectToJson(localJSONObject, parentViewKey, parentView);
    ExtCLUtils.addObjectToJson(localJSONObject, commandKey, command);
    return localJSONObject;
  }
}
