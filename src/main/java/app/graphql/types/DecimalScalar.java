package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

public final class DecimalScalar {
    public static final DecimalScalar INSTANCE = new DecimalScalar();
    public static final CustomScalarType type = new CustomScalarType(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));

    public final CustomScalarType type() {
        return type;
    }
}
