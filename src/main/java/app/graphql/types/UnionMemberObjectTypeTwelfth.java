package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class UnionMemberObjectTypeTwelfth {
    public static final UnionMemberObjectTypeTwelfthCompanion Companion = new UnionMemberObjectTypeTwelfthCompanion(null);
    public static final ObjectType objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
}
