package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectSchemaType38 {
    public static final ObjectTypeBare14Companion Companion = new ObjectTypeBare14Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
