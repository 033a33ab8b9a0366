package app.drm;

// State of the scheduled check of the DRM source.
public enum AgentProvider {
    INITIAL
}
