package drm;

// The source of an HTTP POST task: the URL to post to and the data to send.
public interface TaskHandler {

    String getDefaultUrl();

    byte[] getData();
}
