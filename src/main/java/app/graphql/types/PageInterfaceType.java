package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class PageInterfaceType {
    public static final PageInterfaceTypeCompanion Companion = new PageInterfaceTypeCompanion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
