package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectSchemaType18 {
    public static final ObjectTypeBare7Companion Companion = new ObjectTypeBare7Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
