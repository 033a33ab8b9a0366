package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeSeventeenth {
    public static final PlainObjectTypeSeventeenthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeSeventeenthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
    }
}
