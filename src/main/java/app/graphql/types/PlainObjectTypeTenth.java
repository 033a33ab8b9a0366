package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeTenth {
    public static final PlainObjectTypeTenthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeTenthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
    }
}
