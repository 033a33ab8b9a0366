package app.net;

/** The format a message body is encoded in (set on MslOptionsBuilder). */
public interface Listener {
}
