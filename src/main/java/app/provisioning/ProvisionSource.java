package app.provisioning;

import drm.TaskHandler;

// A DRM provision request that is posted to its provisioning server.
public interface ProvisionSource extends TaskHandler {
}
