package app.listener;

/** The package's decoder state. */
final class Strings {
    static int seed;
    static int offset;
}
