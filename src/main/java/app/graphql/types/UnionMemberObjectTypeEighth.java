package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class UnionMemberObjectTypeEighth {
    public static final UnionMemberObjectTypeEighthCompanion Companion = new UnionMemberObjectTypeEighthCompanion(null);
    public static final ObjectType objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
}
