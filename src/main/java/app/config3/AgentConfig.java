package app.config3;

import app.session.ErrorInfo;

// Told the outcome of the DRM key request started by DrmManagerHolder.start.
public interface AgentConfig {

    void onKeysReady();

    void onError(ErrorInfo error);
}
