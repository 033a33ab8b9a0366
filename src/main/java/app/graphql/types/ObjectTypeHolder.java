package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public final class ObjectTypeHolder {
    public static final ObjectTypeHolder INSTANCE = new ObjectTypeHolder();
    public static final ObjectTypeHolderCompanion Companion = new ObjectTypeHolderCompanion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());

    public final ObjectType type() {
        return type;
    }
}
