/*
 * Accepts or rejects an entity identity for an entity-authentication scheme by comparing it with
 * identity strings held in static fields. The static initializer fills those fields through decode
 * when the class loads, so they are set before any check runs. decode builds a shared character
 * table on its first call and reuses it afterwards. check delegates to matches, and on a false
 * result raises an MslEntityAuthException that names the rejected identity and the scheme,
 * rethrown unchecked through sneakyThrow.
 */
package app.auth;

import com.netflix.msl.MslEntityAuthException;

import java.util.Objects;

import app.config.ErrorCodeBase;

import app.msl.entityauth.EntityAuthScheme;

import app.verification.EntityAuthCheck;

public final class EntityAuthPolicy implements EntityAuthCheck {

    static String trustedIdentity;
    static String mismatchMessage;
    static String peerIdentity;
    static String ownerIdentity;

    // Decodes the obfuscated string constants.
    public static void initStrings(boolean z) {
        // When z is true the method calls itself with false first, so the assignments below run
        // twice; with false they run once.
        if (z) initStrings(false);
        trustedIdentity = decode("");
        mismatchMessage = decode("");
        ownerIdentity = decode("");
        peerIdentity = decode("");
    }

    // XOR-decodes an obfuscated string against a generated key table.
    public static String decode(String in) {
        // The table is built on the first call only and cached in decodeTable. It has 32767
        // entries, so an input must be shorter than that.
        if (decodeTable == null) {
            decodeTable = new char[Short.MAX_VALUE];
            int x = 3;
            for (int idx = 0; idx < Short.MAX_VALUE; idx++) {
                int y = x ^ idx;
                // Each entry is the running value reduced modulo 63, and y is never negative, so
                // every table value lies in 0..62.
                x = (x + y + 77) % 63;
                decodeTable[idx] = (char) x;
            }
        }

        char[] out = new char[in.length()];
        char[] bytes = in.toCharArray();
        for (int idx = 0; idx < in.length(); idx++) {
            // Each output char is the input char XORed with the table entry at the same index; out
            // starts zero-filled, so += acts as a plain assignment.
            out[idx] += (char) (bytes[idx] ^ decodeTable[idx]);
        }
        return new String(out);
    }

    @Override
    public final void check(String str, EntityAuthScheme scheme) {
        try {
            if (!matches(str, scheme)) {
                // StringBuilder appends a null identity as the text null, but a null scheme would
                // fail on scheme.name.
                throw new MslEntityAuthException(ErrorCodeBase.ENTITY_AUTH_REJECTED, new StringBuilder(mismatchMessage).append(str).append("").append(scheme.name).toString());
            }
        } catch (Throwable th) {
            // The catch also catches the MslEntityAuthException thrown just above, and sneakyThrow
            // rethrows it unchanged even though check declares no throws clause.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void reset() {
    }

    public static char[] decodeTable;

    static {
        initStrings(false);
    }

    public final boolean matches(String str, EntityAuthScheme scheme) {
        Objects.toString(scheme);
        // PAIRED accepts the owner or peer identity, and TRUSTED accepts the trusted or owner
        // identity. The owner identity therefore passes under both schemes, and every other scheme
        // returns false.
        if ((ownerIdentity.equals(str) || peerIdentity.equals(str)) && scheme == EntityAuthScheme.PAIRED) {
            return true;
        }
        return (trustedIdentity.equals(str) || ownerIdentity.equals(str)) && scheme == EntityAuthScheme.TRUSTED;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
