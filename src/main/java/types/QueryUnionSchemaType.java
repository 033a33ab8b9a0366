package types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

import app.graphql.types.ObfuscatedStrings;

public abstract class QueryUnionSchemaType {
    public static final QueryUnionSchemaTypeCompanion Companion = new QueryUnionSchemaTypeCompanion(null);
    public static final UnionType type = new UnionType(ObfuscatedStrings.decrypt(""), new ObjectType[0]);
}
