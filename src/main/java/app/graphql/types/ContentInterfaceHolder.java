package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.collections.CollectionsKt;

public final class ContentInterfaceHolder {
    public static final ContentInterfaceHolder INSTANCE = new ContentInterfaceHolder();
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());

    public final InterfaceType type() {
        return type;
    }
}
