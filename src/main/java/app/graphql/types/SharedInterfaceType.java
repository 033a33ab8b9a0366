package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class SharedInterfaceType {
    public static final SharedInterfaceTypeCompanion Companion = new SharedInterfaceTypeCompanion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
