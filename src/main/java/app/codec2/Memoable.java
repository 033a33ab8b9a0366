package app.codec2;

/** A digest whose state can be saved and restored (HmacEngine keeps its pad states then). */
public interface Memoable {
}
