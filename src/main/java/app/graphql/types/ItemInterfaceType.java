package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class ItemInterfaceType {
    public static final ItemInterfaceTypeCompanion Companion = new ItemInterfaceTypeCompanion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
