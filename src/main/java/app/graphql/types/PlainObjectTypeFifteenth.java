package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeFifteenth {
    public static final PlainObjectTypeFifteenthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeFifteenthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
    }
}
