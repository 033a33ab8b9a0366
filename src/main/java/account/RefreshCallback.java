/*
 * Callback that logs a message and tells the workflow's user agent its session is ready once
 * account data has been refreshed. It reaches the agent through the AccountWorkflow passed to its
 * constructor.
 */
package account;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.RefreshAccountWorkflow.RefreshAccountCallback;
import com.netflix.mediaclient.service.user.UserAgentImpl;

import app.account.AccountData;

class RefreshCallback implements RefreshAccountCallback {

    final AccountWorkflow workflow;

    static String message;

    static String tag;

    static {
        StringDecoder.stateCode = 9341;
        initStrings(false);
    }

    public RefreshCallback(AccountWorkflow accountWorkflow) {
        this.workflow = accountWorkflow;
    }

    public static void initStrings(boolean force) {
        if (force)
            initStrings(false);

        message = SessionCheckTask.decryptString("");
        tag = SessionCheckTask.decryptString("");
    }

    @Override
    public void onAccountDataRefreshDone(AccountData data, Status status) {
        // Neither data nor status is read, so the session is marked ready on every completion. The
        // agent must be a UserAgentImpl for the cast to succeed.
        Log.d(tag, message);
        ((UserAgentImpl) workflow.userAgent).onSessionReady();
    }
}
