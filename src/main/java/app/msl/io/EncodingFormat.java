package app.msl.io;

/** The encoding of a message-layer object on the wire (messages carry their header data in JSON). */
public enum EncodingFormat {
    JSON;

    public static final EncodingFormat DEFAULT = JSON;
}
