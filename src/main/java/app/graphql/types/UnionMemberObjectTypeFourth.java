package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class UnionMemberObjectTypeFourth {
    public static final UnionMemberObjectTypeFourthCompanion Companion = new UnionMemberObjectTypeFourthCompanion(null);
    public static final ObjectType objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
