package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeEighth {
    public static final PlainObjectTypeEighthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeEighthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
    }
}
