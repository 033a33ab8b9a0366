package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class UnionMemberObjectTypeTenth {
    public static final UnionMemberObjectTypeTenthCompanion Companion = new UnionMemberObjectTypeTenthCompanion(null);
    public static final ObjectType objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
