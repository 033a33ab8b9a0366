/*
 * Checks an entity identity against one identity fixed at construction. BOUND and BOUND_SECONDARY
 * need an exact match, OPEN and OPEN_SECONDARY accept any identity, and every other scheme is
 * rejected. check reports a rejection as an MslEntityAuthException rethrown unchecked, and its
 * message strings are static fields filled at class load through EntityAuthPolicy.decode.
 */
package app.auth;

import com.netflix.msl.MslEntityAuthException;

import java.util.Objects;

import app.config.ErrorCodeBase;

import app.msl.entityauth.EntityAuthScheme;
import app.msl.entityauth.EntityAuthSchemes;

import app.verification.EntityAuthCheck;

public final class EntityIdentityVerifier implements EntityAuthCheck {
    public final String identity;

    public EntityIdentityVerifier(String identity) {
        // Null, empty and whitespace-only identities are refused here, so matches can call
        // identity.equals without a null check.
        if (ValueUtils.isBlank(identity)) {
            throw new IllegalArgumentException(nullIdentityMessage);
        }
        this.identity = identity;
    }

    public final boolean matches(String str, EntityAuthScheme scheme) {
        Objects.toString(scheme);
        if (scheme == EntityAuthScheme.BOUND || scheme == EntityAuthSchemes.BOUND_SECONDARY) {
            // A null str yields false, because equals on the non-null identity returns false for
            // null.
            return identity.equals(str);
        }
        return scheme == EntityAuthSchemes.OPEN || scheme == EntityAuthSchemes.OPEN_SECONDARY;
    }

    @Override
    public final void check(String str, EntityAuthScheme scheme) {
        try {
            if (!matches(str, scheme)) {
                throw new MslEntityAuthException(ErrorCodeBase.ENTITY_AUTH_REJECTED, new StringBuilder(mismatchMessage).append(str).append("").append(scheme.name).toString());
            }
        } catch (Throwable th) {
            // The catch also traps the rejection thrown above, and sneakyThrow passes it on
            // unchanged.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void reset() {
    }

    static String mismatchMessage;
    static String nullIdentityMessage;

    // Decodes the obfuscated string constants.
    public static void initStrings(boolean z) {
        if (z) initStrings(false);
        // The shared table comes from EntityAuthPolicy, so loading this class also initialises
        // that one.
        nullIdentityMessage = EntityAuthPolicy.decode("");
        mismatchMessage = EntityAuthPolicy.decode("");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initStrings(false);
    }
}
