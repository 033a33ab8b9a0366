package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

public final class IntTypeSource {
    public static final IntTypeSource INSTANCE = new IntTypeSource();
    public static final CustomScalarTypeHolder Companion = new CustomScalarTypeHolder(null);
    public static final CustomScalarType type = new CustomScalarType(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));

    public final CustomScalarType type() {
        return type;
    }
}
