package types;

import com.apollographql.apollo3.api.ObjectType;

import app.graphql.types.ObfuscatedStrings;

public abstract class ObjectSchemaType {
    public static final ObjectSchemaTypeCompanion Companion = new ObjectSchemaTypeCompanion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
