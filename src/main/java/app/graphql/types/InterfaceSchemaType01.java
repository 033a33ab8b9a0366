package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceSchemaType01 {
    public static final ObfuscatedStrings Companion = new ObfuscatedStrings(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
