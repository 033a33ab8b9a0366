package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectSchemaType41 {
    public static final ObjectSchemaType41Companion Companion = new ObjectSchemaType41Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
