package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectSchemaType03 {
    public static final ObjectTypeBare1Companion Companion = new ObjectTypeBare1Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
