package g1;

// Told the events of a DRM engine.
public interface DrmEventListener {

    void onEvent(DrmEngine engine, byte[] sessionId, int event, int extra, byte[] data);
}
