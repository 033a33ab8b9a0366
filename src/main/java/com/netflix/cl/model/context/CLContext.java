/*
 * Base class for logging contexts. It adds a send-time id assignment and two message prefixes,
 * which TestAllocations.decodeString decodes at class load. Subclasses inherit prepareForSending,
 * which expects the inherited id to still be 0 before it assigns a fresh one.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.Platform;
import com.netflix.cl.model.ContextType;
import com.netflix.cl.util.CLUtils;

public abstract class CLContext extends ContextType {
    /**
     * Both prefixes are concatenated with the concrete subclass's simple name to label the error
     * report and the exception.
     */
    static String handledExceptionPrefix;
    static String debugErrorPrefix;

    static {
        initKeys(false);
    }

    public static void initKeys(boolean isRecursive) {
        if (isRecursive) {
            initKeys(false);
        }
        debugErrorPrefix = TestAllocations.decodeString("");
        handledExceptionPrefix = TestAllocations.decodeString("");
    }

    /**
     * Assigns a fresh context id; reports (and in debug builds throws) if one was already assigned.
     */
    public void prepareForSending() {
        // A zero id means none has been assigned yet. Any other value triggers the report.
        if (this.id != 0L) {
            Platform.getErrorReporter().logHandledException(CLContext.handledExceptionPrefix.concat(this.getClass().getSimpleName()));
            if (Platform.getLocalLogger().isDebug()) {
                // The exception is thrown before the new id is assigned, so in debug mode the old
                // id stays. Otherwise the call reports and then replaces the id.
                throw new IllegalStateException(CLContext.debugErrorPrefix.concat(this.getClass().getSimpleName()));
            }
        }
        this.id = CLUtils.createContextId();
    }
}
