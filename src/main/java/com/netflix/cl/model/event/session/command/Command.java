/*
 * Abstract session command whose constructor passes a context type, decoded once at class load, to
 * addContextType.
 */
package com.netflix.cl.model.event.session.command;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.event.session.Session;

public abstract class Command extends Session implements Exclusive {
    static String commandContextType;

    static {
        initContextType(false);
    }

    public Command() {
        addContextType(commandContextType);
    }

    /**
     * Passing true runs the assignment twice, once in the nested call with false and once here.
     */
    public static void initContextType(boolean loaded) {
        if (loaded) {
            initContextType(false);
        }
        commandContextType = SelectProfileCommand.xorDecode("");
    }
}
