package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

public abstract class CustomScalarSchemaType01 {
    public static final CustomScalarType1Companion Companion = new CustomScalarType1Companion(null);
    public static final CustomScalarType type = new CustomScalarType(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
}
