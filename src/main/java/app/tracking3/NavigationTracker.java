/*
 * Starts a navigation-level logging session for an app view and returns its id, or -1 when none is
 * obtained. The static block sets a seed on RenderSessionManager and then decodes the log strings
 * that the session method uses for debug and warning output.
 */
package app.tracking3;

import com.netflix.cl.Logger;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.mediaclient.Log;
import logging.LogTagBase;

public final class NavigationTracker implements SessionStarter {
    
    static {
        RenderSessionManager.seed = 2433;
        initStrings(false);
    }
    
    public static void initStrings(boolean reset) {
        // With reset true, the method calls itself once with false and then runs its own steps, so
        // each string is decoded twice.
        if (reset) {
            initStrings(false);
        }
        
        nullViewMessage = RenderSessionManager.decode(
                "");
        
        logSeparator = RenderSessionManager.decode(
                "");
        
        logSuffix = RenderSessionManager.decode(
                "");
        
        logPrefix = RenderSessionManager.decode(
                "");
        
        fallbackMessage = RenderSessionManager.decode(
                "");
    }
    
    static String nullViewMessage;
    
    static String logSeparator;
    
    static String logSuffix;
    
    static String logPrefix;
    
    static String fallbackMessage;
    
    public final long startTrackedSession(AppView view, TrackingInfo payload) {
        // -1 stays the result when the logger is disabled, the view is null, or no id comes back.
        long sessionId = -1L;
        if (!Logger.INSTANCE.isDisabled() && view != null) {
            Long sessionIdRaw = Logger.INSTANCE.startSession(new NavigationLevel(view, payload));
            
            // A null id from startSession leaves -1, which is still logged and returned.
            if (sessionIdRaw != null) {
                sessionId = sessionIdRaw.longValue();
            }
            
            LogTagBase tags = RenderSessionManager.tags;
            String message = new StringBuilder(
                    logPrefix
            ).append(
                    view
            ).append(
                    logSeparator
            ).append(
                    sessionId
            ).append(
                    logSuffix
            ).append(
                    payload
            ).toString();
            
            Log.debug(
                    tags.getLogTag(), 
                    message != null ? message : fallbackMessage
            );
            
            return sessionId;
        }
        

        // Only a null view logs a warning; a disabled logger with a non-null view returns -1
        // without logging.
        if (view == null) {
            Log.warn(RenderSessionManager.tags.getLogTag(), nullViewMessage);
        }
        

        return sessionId;
    }
}
