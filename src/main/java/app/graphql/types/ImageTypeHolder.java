package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public final class ImageTypeHolder {
    public static final ImageTypeHolder INSTANCE = new ImageTypeHolder();
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());

    public final ObjectType type() {
        return type;
    }
}
