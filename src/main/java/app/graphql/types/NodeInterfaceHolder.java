package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class NodeInterfaceHolder {
    public static final NodeInterfaceHolderCompanion Companion = new NodeInterfaceHolderCompanion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
