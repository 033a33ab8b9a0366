package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class DetailInterfaceType {
    public static final DetailInterfaceTypeCompanion Companion = new DetailInterfaceTypeCompanion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
