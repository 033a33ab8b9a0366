package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceSchemaType07 {
    public static final InterfaceSchemaType07Companion Companion = new InterfaceSchemaType07Companion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
