package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectSchemaType31 {
    public static final ObjectTypeBare10Companion Companion = new ObjectTypeBare10Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
