package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class UnionMemberObjectTypeSecond {
    public static final UnionMemberObjectTypeSecondCompanion Companion = new UnionMemberObjectTypeSecondCompanion(null);
    public static final ObjectType objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
