package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class UnionMemberObjectTypeNinth {
    public static final UnionMemberObjectTypeNinthCompanion Companion = new UnionMemberObjectTypeNinthCompanion(null);
    public static final ObjectType objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
