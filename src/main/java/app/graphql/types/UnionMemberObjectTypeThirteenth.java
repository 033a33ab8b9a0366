package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class UnionMemberObjectTypeThirteenth {
    public static final UnionMemberObjectTypeThirteenthCompanion Companion = new UnionMemberObjectTypeThirteenthCompanion(null);
    public static final ObjectType objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
