package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class UnionMemberObjectTypeSixth {
    public static final UnionMemberObjectTypeSixthCompanion Companion = new UnionMemberObjectTypeSixthCompanion(null);
    public static final ObjectType objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
