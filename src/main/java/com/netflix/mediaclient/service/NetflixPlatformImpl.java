package com.netflix.mediaclient.service;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.agent.AgentDependencyResolver;
import app.agent.AgentGraph;
import app.agent.AgentLocator;
import app.agent.AgentRegistry;
import app.agent.AgentStatus;
import app.agent.BaseAgent;
import app.agent.ContextHolder;
import app.agent.DeviceDebugLogger;
import app.agent.PlatformAgent;
import app.agent.RetryReceiver;
import app.agent.StartupAgent;
import app.agent.UserAgentCallback;
import app.agent.UserAgentCallback2;
import app.config2.UserSessionAgent;
import app.config3.WidevineDeviceAuthAgent;
import app.controller.CloudGameSessionController;
import app.deviceauth.LicenseManager;
import app.drm.ErrorMapper;
import app.netcache.LoggerSession;
import app.netcache.PeriodicSyncService;
import app.volley.VolleyRequestAgent;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.UserAgentImpl;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import http.DefaultHttpHandler;
import kotlinx.coroutines.Dispatchers;
import netflix.tracking.codec.EventLoggerImpl;

public final class NetflixPlatformImpl implements NetflixPlatform {

    public final PlatformClientContext context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable retryRunnable = this::retryInit;
    public long initStartTime;
    public AgentRegistry agentRegistry;
    public AgentGraph agentGraph;
    public AgentStatus initResult;
    public Agent failedAgent;
    private RetryReceiver retryReceiver;
    private final List<UserAgentCallback2> listeners = new ArrayList<>();
    private final List<UserAgentCallback> userAgentRequests = new ArrayList<>();
    private final List<Runnable> readyCallbacks = new ArrayList<>();

    public NetflixPlatformImpl(PlatformClientContext context) {
        this.context = context;
        ContextHolder.setContext(context);
        init();
    }

    // builds the agents, links them by their dependencies and starts those that wait on none
    private void init() {
        initStartTime = System.currentTimeMillis();
        initResult = null;
        failedAgent = null;
        Context androidContext = context.getContext();
        EventLoggerImpl errorSink = new EventLoggerImpl();

        WidevineDeviceAuthAgent deviceAuthAgent = new WidevineDeviceAuthAgent(context, Collections.emptyList(),
                new ErrorMapper(androidContext, errorSink), Dispatchers.getDefault());
        VolleyRequestAgent volleyAgent = new VolleyRequestAgent(context, names(deviceAuthAgent), new DefaultHttpHandler());
        LicenseManager licenseManager = new LicenseManager(context, new ErrorMapper(androidContext, errorSink), names(volleyAgent));
        PeriodicSyncService syncService = new PeriodicSyncService(context,
                new LoggerSession(NetflixPlatformProvider.getGamePlaySessionId()), names(volleyAgent));
        UserSessionAgent userSessionAgent = new UserSessionAgent(context, names(volleyAgent),
                Dispatchers.getIO(), Dispatchers.getDefault());
        UserAgentImpl userAgent = new UserAgentImpl(context,
                names(deviceAuthAgent, licenseManager, userSessionAgent, syncService));
        CloudGameSessionController sessionController = new CloudGameSessionController(context, names(userAgent));
        StartupAgent startupAgent = new StartupAgent(context, names(userAgent, sessionController));
        PlatformAgent platformAgent = new PlatformAgent(context, names(volleyAgent));

        List<Agent> agents = Arrays.asList(deviceAuthAgent, volleyAgent, licenseManager, syncService,
                userSessionAgent, userAgent, sessionController, startupAgent, platformAgent);
        agentRegistry = new AgentRegistry(context, agents);
        for (Agent agent : agents) {
            agent.setLocator(agentRegistry);
        }
        // the log flusher also starts when the start fails, so that the failure is sent
        agentGraph = new AgentGraph(agents, Collections.singletonList(syncService));
        AgentDependencyResolver resolver = new AgentDependencyResolver(this);
        for (Agent agent : agents) {
            BaseAgent baseAgent = (BaseAgent) agent;
            if (baseAgent.areAllDependenciesResolved()) {
                baseAgent.start2(resolver);
            }
        }
    }

    private static List<String> names(Agent... agents) {
        List<String> names = new ArrayList<>();
        for (Agent agent : agents) {
            names.add(agent.getAgentName());
        }
        return names;
    }

    private void retryInit() {
        synchronized (this) {
            if (initResult == null || initResult.status.isSucceeded()) {
                return;
            }
        }
        init();
    }

    public void reportInitResult(Status status, Agent agent) {
        List<UserAgentCallback2> toNotify;
        List<UserAgentCallback> requests;
        List<Runnable> callbacks;
        synchronized (this) {
            if (initResult != null) {
                return;
            }
            initResult = new AgentStatus(status, agent);
            failedAgent = agent;
            toNotify = new ArrayList<>(listeners);
            requests = new ArrayList<>(userAgentRequests);
            userAgentRequests.clear();
            callbacks = new ArrayList<>(readyCallbacks);
            // the ready callbacks wait through a failed start for the retry
            if (status.isSucceeded()) {
                readyCallbacks.clear();
            }
        }
        Context androidContext = context.getContext();
        if (status.isSucceeded()) {
            if (retryReceiver != null) {
                androidContext.unregisterReceiver(retryReceiver);
                retryReceiver = null;
            }
            UserAgent userAgent = (UserAgent) agentRegistry.findAgent(UserAgent.class);
            for (UserAgentCallback2 listener : toNotify) {
                listener.onAgentReady(userAgent);
            }
            for (UserAgentCallback request : requests) {
                request.onUserAgentReady(userAgent);
            }
            for (Runnable callback : callbacks) {
                callback.run();
            }
        } else {
            DeviceDebugLogger.INSTANCE.logDeviceStatus(androidContext, status);
            if (retryReceiver == null) {
                retryReceiver = new RetryReceiver(this);
                androidContext.registerReceiver(retryReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
            for (UserAgentCallback2 listener : toNotify) {
                listener.onAgentError(status);
            }
            for (UserAgentCallback request : requests) {
                request.onFailure(status);
            }
        }
    }

    public synchronized Status getInitStatus() {
        return initResult == null ? null : initResult.status;
    }

    @Override
    public AgentLocator agentLocator() {
        return agentRegistry;
    }

    @Override
    public AgentRegistry getAgentRegistry() {
        return agentRegistry;
    }

    @Override
    public synchronized boolean isReady() {
        return initResult != null && initResult.status.isSucceeded();
    }

    @Override
    public void a(UserAgentCallback2 listener) {
        Status status;
        synchronized (this) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            status = getInitStatus();
        }
        if (status != null) {
            handler.post(() -> {
                if (status.isSucceeded()) {
                    listener.onAgentReady((UserAgent) agentRegistry.findAgent(UserAgent.class));
                } else {
                    listener.onAgentError(status);
                }
            });
        }
    }

    @Override
    public synchronized void removeListener(UserAgentCallback2 listener) {
        listeners.remove(listener);
    }

    @Override
    public void requestUserAgent(UserAgentCallback callback) {
        Status status;
        synchronized (this) {
            status = getInitStatus();
            if (status == null) {
                userAgentRequests.add(callback);
                return;
            }
        }
        handler.post(() -> {
            if (status.isSucceeded()) {
                callback.onUserAgentReady((UserAgent) agentRegistry.findAgent(UserAgent.class));
            } else {
                callback.onFailure(status);
            }
        });
    }

    @Override
    public void registerCallback(Runnable callback) {
        synchronized (this) {
            if (!isReady()) {
                readyCallbacks.add(callback);
                return;
            }
        }
        handler.post(callback);
    }
}
