package g1;

import app.provisioning.ProvisionSource;

// A provision request of a DRM engine: its data and the server URL it is posted to.
public interface ProvisionRequest extends ProvisionSource {
}
