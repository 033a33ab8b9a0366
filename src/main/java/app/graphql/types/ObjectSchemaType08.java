package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType08 {
    public static final ObjectTypeBare4Companion Companion = new ObjectTypeBare4Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
}
