/*
 * Exposes one shared TraceHandler instance whose LogTagBase tag comes from
 * LifecycleObserver2.decrypt when the class loads.
 */
package app.tracing;

import logging.LogTagBase;

import r4.TraceHandler;

public final class DefaultHandlerSingleton extends LogTagBase implements TraceHandler {
    public static final DefaultHandlerSingleton instance = new DefaultHandlerSingleton();

    public DefaultHandlerSingleton() {
        super(LifecycleObserver2.decrypt(""));
    }
}
