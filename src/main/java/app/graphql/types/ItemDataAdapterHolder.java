package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class ItemDataAdapterHolder {
    public static final ItemDataAdapterHolderCompanion Companion = new ItemDataAdapterHolderCompanion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
