package app.provisioning;

// The DRM backend that the device's DRM sessions use.
public enum DrmBackend {
    DEFAULT
}
