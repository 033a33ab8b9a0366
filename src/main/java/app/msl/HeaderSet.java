package app.msl;

/** What a message may carry (capabilities written by MslPayloadWriter). */
public interface HeaderSet {
}
