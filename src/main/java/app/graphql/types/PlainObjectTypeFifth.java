package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeFifth {
    public static final PlainObjectTypeFifthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeFifthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
    }
}
