/*
 * Holds a non-empty byte array together with its Base64 text, building either form from the other
 * and rejecting empty input with an IllegalStateException carrying emptyError.
 */
package app.config;

import app.auth.Base64Codec2;
import app.auth.ValueUtils;
import app.util.StringUtil2;

public final class BinaryValue {

    static {
        initConstants(false);
    }

    static String emptyError;
    static String labelPrefix;
    public final byte[] bytes;
    public final String text;

    /**
     * Blank text is rejected before decoding, and validate() then rejects text that decodes to no
     * bytes.
     */
    public BinaryValue(String value)
    {
        if(ValueUtils.isBlank(value))
        {
            throw new IllegalStateException(emptyError);
        } else
        {
            text = value;
            bytes = Base64Codec2.decode(value);
            validate();
            return;
        }
    }

    /**
     * validate() runs before encoding, so a null or empty array throws before Base64Codec2.encode
     * sees it.
     */
    public BinaryValue(byte data[])
    {
        bytes = data;
        validate();
        text = Base64Codec2.encode(data);
    }

    /**
     * Passing true makes the nested call load the labels and then loads them again, which ends the
     * same as passing false.
     */
    public static void initConstants(boolean includeChars) {
        if (includeChars) {
            initConstants(false);
        }
        emptyError = ServerConfig.decodeString("");
        labelPrefix = ServerConfig.decodeString("");
    }

    public final void validate()
    {
        if(bytes == null || bytes.length == 0)
        {
            throw new IllegalStateException(emptyError);
        } else
        {
            return;
        }
    }

    @Override
    public final String toString() {
        return StringUtil2.appendChar(new StringBuilder(labelPrefix), text, '}');
    }
}
