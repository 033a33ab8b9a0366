package account;

/** The package's decoder state. */
final class StringDecoder {
    static int stateCode;
}
