package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class UnionMemberObjectTypeEleventh {
    public static final UnionMemberObjectTypeEleventhCompanion Companion = new UnionMemberObjectTypeEleventhCompanion(null);
    public static final ObjectType objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
}
