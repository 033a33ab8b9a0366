package app.listener;

/** Holds what a message is sent under (the message-layer configuration ApiConfig, or its header collector). */
public interface SessionStore {
}
