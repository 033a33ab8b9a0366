package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

public final class BooleanTypeHolder {
    public static final BooleanTypeHolder INSTANCE = new BooleanTypeHolder();
    public static final BooleanScalar Companion = new BooleanScalar(null);
    public static final CustomScalarType type = new CustomScalarType(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));

    public final CustomScalarType type() {
        return type;
    }
}
