package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public final class UserObjectTypeHolder {
    public static final UserObjectTypeHolder INSTANCE = new UserObjectTypeHolder();
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);

    public final ObjectType type() {
        return type;
    }
}
