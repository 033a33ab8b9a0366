/*
 * Event for a user selecting an achievement, built on AchievementEvent with the app view and the
 * command as extra values. The static block fills the view, command and context keys through
 * ExternalControllerDisconnected.decrypt before any instance exists. The constructor forwards
 * attrs, metadata, session id and instance uuid and registers the context type, and toJSONObject
 * appends view and command after the parent's fields.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.event.discrete.game.AchievementEvent;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Reported when an Achievement is selected by a user.
 */
public class AchievementSelected extends AchievementEvent {

    static {
        initKeys(false);
    }

    static String viewKey;

    static String contextTypeKey;

    static String commandKey;

    private AppView view;

    private CommandValue command;

    public AchievementSelected(AppView view, CommandValue command, String[] attrs, AchievementMetadata metadata, String deviceSessionId, String achievementInstanceUuid) {
        super(attrs, metadata, deviceSessionId, achievementInstanceUuid);
        addContextType(contextTypeKey);

        this.view = view;
        this.command = command;
    }
    
    /**
     * Decodes the JSON keys of this event.
     * @param recursed when true, the keys are decoded twice
     */
    public static void initKeys(boolean recursed){
         if(recursed){
         initKeys(false);
         }
         
        // All three keys must be set before the first constructor call, since the constructor
        // reads contextTypeKey and toJSONObject reads the other two.
        viewKey = ExternalControllerDisconnected.decrypt("");
        commandKey = ExternalControllerDisconnected.decrypt("");
        contextTypeKey = ExternalControllerDisconnected.decrypt("");
     }

    @Override
    public JSONObject toJSONObject() {
        JSONObject eventJson = super.toJSONObject();
        ExtCLUtils.addObjectToJson(eventJson, viewKey, view);
        ExtCLUtils.addObjectToJson(eventJson, commandKey, command);
        return eventJson;
    }
}
