package app.verification;

import app.msl.entityauth.EntityAuthScheme;

/** Decides which entity-authentication schemes an entity identity may use. */
public interface EntityAuthCheck {
    /** Refuses (throwing MslEntityAuthException) an identity that may not authenticate with the scheme. */
    void check(String identity, EntityAuthScheme scheme);

    /** Readies the check before use. */
    void reset();
}
