package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public final class ImageTypeHolder {
    public static final ImageTypeHolder INSTANCE = new ImageTypeHolder();
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);

    public final ObjectType type() {
        return type;
    }
}
