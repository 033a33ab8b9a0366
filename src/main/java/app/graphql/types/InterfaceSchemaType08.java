package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.collections.CollectionsKt;

public abstract class InterfaceSchemaType08 {
    public static final InterfaceSchemaType08Companion Companion = new InterfaceSchemaType08Companion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
}
