package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceSchemaType02 {
    public static final InterfaceTypeBare2Companion Companion = new InterfaceTypeBare2Companion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
