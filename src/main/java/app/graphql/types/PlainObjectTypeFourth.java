package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeFourth {
    public static final PlainObjectTypeFourthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeFourthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
    }
}
