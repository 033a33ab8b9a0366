package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.collections.CollectionsKt;

public final class EntityInterfaceHolder {
    public static final EntityInterfaceHolder INSTANCE = new EntityInterfaceHolder();
    public static final EntityInterfaceHolderCompanion Companion = new EntityInterfaceHolderCompanion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());

    public final InterfaceType type() {
        return type;
    }
}
