/*
 * Workflow step whose refresh logs a message and marks the user agent's session ready. Its log tag
 * and messages are decoded once, when the class loads.
 */
package account;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgentImpl;

import app.agent.AgentLocator;

final public class RefreshAccountTask extends AccountWorkflow {

    static String refreshMessage;

    static String createdMessage;

    static String tag;

    static {
        // The shared state value is set before initStrings runs its decode calls.
        StringDecoder.stateCode = 9341;
        initStrings(false);
    }

    public RefreshAccountTask(AgentLocator locator) {
        super(locator);
        Log.d(tag, createdMessage);
    }

    public static void initStrings(boolean force) {
        if (force)
            initStrings(false);

        tag = SessionCheckTask.decryptString("");
        refreshMessage = SessionCheckTask.decryptString("");
        createdMessage = SessionCheckTask.decryptString("");
    }

    @Override
    public final void refresh() {
        // The inherited user agent must be a UserAgentImpl, or the cast throws ClassCastException.
        Log.d(tag, refreshMessage);
        ((UserAgentImpl) this.userAgent).onSessionReady();
    }
}
