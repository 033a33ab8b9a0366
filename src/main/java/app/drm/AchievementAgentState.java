package app.drm;

// Told the outcome of an HTTP POST task.
public interface AchievementAgentState {

    // The body of the response, or null if none came back.
    void onResponse(byte[] response);

    // The server refused the request.
    void onRequestFailed();
}
