package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

public final class CustomScalarSource {
    public static final CustomScalarSource INSTANCE = new CustomScalarSource();
    public static final CustomScalarSourceCompanion Companion = new CustomScalarSourceCompanion(null);
    public static final CustomScalarType type = new CustomScalarType(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));

    public final CustomScalarType type() {
        return type;
    }
}
