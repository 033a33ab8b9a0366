package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.collections.CollectionsKt;

public abstract class InterfaceSchemaType05 {
    public static final InterfaceSchemaType05Companion Companion = new InterfaceSchemaType05Companion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
}
