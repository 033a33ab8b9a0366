package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public final class MediaUnionHolder {
    public static final MediaUnionHolder INSTANCE = new MediaUnionHolder();
    public static final UnionType type = new UnionType(ObfuscatedStrings.decrypt(""), new ObjectType[0]);

    public final UnionType type() {
        return type;
    }
}
