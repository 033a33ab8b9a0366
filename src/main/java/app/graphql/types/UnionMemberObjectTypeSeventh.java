package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class UnionMemberObjectTypeSeventh {
    public static final UnionMemberObjectTypeSeventhCompanion Companion = new UnionMemberObjectTypeSeventhCompanion(null);
    public static final ObjectType objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
