package app.keyexchange;

/** The client's side of a Widevine key exchange: the MediaDrm session its key request was made on. */
public class WrapKeyParams {
    public final byte[] sessionId;

    public WrapKeyParams(byte[] sessionId) {
        this.sessionId = sessionId;
    }
}
