package payload;

/** The kind of payload a message-layer request carries. */
public enum PayloadType {
    DEFAULT
}
