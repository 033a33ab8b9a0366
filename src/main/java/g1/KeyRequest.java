package g1;

// A key request of a DRM engine: the opaque data to send to the licence server.
public interface KeyRequest {

    byte[] getData();
}
