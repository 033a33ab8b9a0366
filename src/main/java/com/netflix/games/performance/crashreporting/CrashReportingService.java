package com.netflix.games.performance.crashreporting;

public interface CrashReportingService {

    CrashReporterConfig getCrashReporterConfig();

    String getSymbolicationId();

    void forceCrash();

    void addAttribute(String key, String value);

    void leaveBreadcrumb(String breadcrumb);

    void logHandledException(Throwable throwable);

    void registerConfigChangeListener(ConfigChangeListener listener);
}
