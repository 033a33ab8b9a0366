package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public final class NodeInterface {
    public static final NodeInterface INSTANCE = new NodeInterface();
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);

    public final InterfaceType type() {
        return type;
    }
}
