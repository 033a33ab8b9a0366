package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Базовый класс для действий, которые содержат команду и информацию об отслеживании.
 */
public abstract class DiscreteAction extends DiscreteEventTracked implements Tracked 
{

    /* Командное значение, содержащееся в действии, описанном классом. */
    private CommandValue command;

    /**
     * Создает действие с командой и информацией об отслеживании.
     * @param command значение команды, связанное с действием, представленным этим событием.
     * @param trackingInfo информация об отслеживании
     */
    public DiscreteAction(CommandValue command, TrackingInfo trackingInfo) 
    {
        super(trackingInfo);
        this.addContextType(DiscreteAction.actionContextType);
        this.command = command;
    }

    @Override
    public JSONObject toJSONObject() 
    {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, commandKey, command);
        return obj;
    }

    static String actionContextType;
    static String commandKey;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean recursive) {
        if (recursive) {
            initStrings(false);
        }
        actionContextType = Selected.decode("");
        commandKey = Selected.decode("");
    }

}
