package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class UnionMemberObjectTypeFourteenth {
    public static final UnionMemberObjectTypeFourteenthCompanion Companion = new UnionMemberObjectTypeFourteenthCompanion(null);
    public static final ObjectType objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
}
