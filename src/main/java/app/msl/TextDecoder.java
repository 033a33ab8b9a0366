package app.msl;

/** The package's decoder state. */
final class TextDecoder {
    static int key;
}
