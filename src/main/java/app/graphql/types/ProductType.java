package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ProductType {
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
    public static final ObjectType value = type;
}
