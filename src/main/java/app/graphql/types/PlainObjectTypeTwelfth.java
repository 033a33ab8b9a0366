package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeTwelfth {
    public static final PlainObjectTypeTwelfthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeTwelfthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
    }
}
