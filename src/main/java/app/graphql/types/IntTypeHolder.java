package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

public final class IntTypeHolder {
    public static final IntTypeHolder INSTANCE = new IntTypeHolder();
    public static final CustomScalarType type = new CustomScalarType(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));

    public final CustomScalarType type() {
        return type;
    }
}
