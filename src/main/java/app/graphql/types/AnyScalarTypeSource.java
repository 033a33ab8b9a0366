package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

public abstract class AnyScalarTypeSource {
    public static final AnyScalarTypeSourceCompanion Companion = new AnyScalarTypeSourceCompanion(null);
    public static final CustomScalarType type = new CustomScalarType(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
}
