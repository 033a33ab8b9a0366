package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceSchemaType03 {
    public static final InterfaceSchemaType03Companion Companion = new InterfaceSchemaType03Companion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
