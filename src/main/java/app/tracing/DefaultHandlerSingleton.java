package app.tracing;

import logging.LogTagBase;

import app.scheduling.TraceHandler;

public final class DefaultHandlerSingleton extends LogTagBase implements TraceHandler {
    public static final DefaultHandlerSingleton instance = new DefaultHandlerSingleton();

    public DefaultHandlerSingleton() {
        super(LifecycleObserver2.decrypt(""));
    }
}
