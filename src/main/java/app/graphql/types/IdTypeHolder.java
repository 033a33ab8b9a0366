package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

public final class IdTypeHolder {
    public static final IdTypeHolder INSTANCE = new IdTypeHolder();
    public static final IdTypeHolderCompanion Companion = new IdTypeHolderCompanion(null);
    public static final CustomScalarType type = new CustomScalarType(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));

    public final CustomScalarType type() {
        return type;
    }
}
