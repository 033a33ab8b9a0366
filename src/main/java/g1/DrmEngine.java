package g1;

// A DRM engine of the device that can be released.
public interface DrmEngine {

    void close();
}
