package listener;

/** The message-layer configuration a request is sent with (app.listener.ApiConfig). */
public interface AgentCompanion {
}
