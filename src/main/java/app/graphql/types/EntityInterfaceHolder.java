package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public final class EntityInterfaceHolder {
    public static final EntityInterfaceHolder INSTANCE = new EntityInterfaceHolder();
    public static final EntityInterfaceHolderCompanion Companion = new EntityInterfaceHolderCompanion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);

    public final InterfaceType type() {
        return type;
    }
}
