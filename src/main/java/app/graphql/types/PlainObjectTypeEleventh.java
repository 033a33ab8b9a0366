package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeEleventh {
    public static final PlainObjectTypeEleventhCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeEleventhCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
    }
}
