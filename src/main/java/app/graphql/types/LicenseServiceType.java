package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class LicenseServiceType {
    public static final LicenseServiceTypeCompanion Companion = new LicenseServiceTypeCompanion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
