package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public final class ItemObject {
    public static final ItemObject INSTANCE = new ItemObject();
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);

    public final ObjectType type() {
        return type;
    }
}
