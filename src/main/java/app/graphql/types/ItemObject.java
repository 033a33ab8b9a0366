package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public final class ItemObject {
    public static final ItemObject INSTANCE = new ItemObject();
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());

    public final ObjectType type() {
        return type;
    }
}
