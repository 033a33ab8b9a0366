package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class AliasedObjectTypeHolder {
    public static final AliasedObjectTypeHolderCompanion Companion = new AliasedObjectTypeHolderCompanion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
