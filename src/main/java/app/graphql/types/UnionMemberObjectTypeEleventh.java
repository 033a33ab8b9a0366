package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class UnionMemberObjectTypeEleventh {
    public static final UnionMemberObjectTypeEleventhCompanion Companion = new UnionMemberObjectTypeEleventhCompanion(null);
    public static final ObjectType objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
