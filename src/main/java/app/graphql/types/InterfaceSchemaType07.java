package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.collections.CollectionsKt;

public abstract class InterfaceSchemaType07 {
    public static final InterfaceSchemaType07Companion Companion = new InterfaceSchemaType07Companion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
}
