package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public final class ListItemTypeHolder {
    public static final ListItemTypeHolder INSTANCE = new ListItemTypeHolder();
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());

    public final ObjectType type() {
        return type;
    }
}
