package types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

import app.graphql.types.ObfuscatedStrings;

public abstract class FieldUnionSchemaType {
    public static final FieldUnionSchemaTypeCompanion Companion = new FieldUnionSchemaTypeCompanion(null);
    public static final UnionType type = new UnionType(ObfuscatedStrings.decrypt(""), new ObjectType[0]);
}
