package types;

import com.apollographql.apollo3.api.ObjectType;

import app.graphql.types.ObfuscatedStrings;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType {
    public static final ObjectSchemaTypeCompanion Companion = new ObjectSchemaTypeCompanion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
}
