package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class CommonInterfaceType {
    public static final CommonInterfaceTypeCompanion Companion = new CommonInterfaceTypeCompanion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
