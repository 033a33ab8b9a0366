package codec;

/** The codecs the message layer uses. */
public final class Codecs {
    public static final Base64Codec base64 = new Base64Codec();

    private Codecs() {
    }
}
