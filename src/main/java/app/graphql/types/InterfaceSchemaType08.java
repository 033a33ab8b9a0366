package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceSchemaType08 {
    public static final InterfaceSchemaType08Companion Companion = new InterfaceSchemaType08Companion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
