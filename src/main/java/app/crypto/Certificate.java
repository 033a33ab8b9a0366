package app.crypto;

/** User authentication data sent with a message. */
public interface Certificate {
}
