/*
 * Holds two shared endpoint constants of the default target kind, one for the primary role and one
 * for the secondary, built once when the class loads.
 */
package app.deviceauth;

import app.config.ServerConfig;
import app.runtime.Endpoint;
import app.runtime.Role;
import app.runtime.TargetKind;

/** Endpoint definitions. */
public abstract class AuthSchemes
{
    public static final Endpoint primaryScheme;
    public static final Endpoint secondaryScheme;

    static {
        primaryScheme = new Endpoint(TargetKind.DEFAULT, ServerConfig.decodeString(""), Role.PRIMARY);
        secondaryScheme = new Endpoint(TargetKind.DEFAULT, ServerConfig.decodeString(""), Role.SECONDARY);
    }
}
