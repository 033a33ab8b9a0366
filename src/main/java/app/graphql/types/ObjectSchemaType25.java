/*
 * Declares an ObjectType without key fields that implements one interface from
 * ItemDataAdapterHolder.Companion.getType(), the same single interface that ObjectSchemaType11 and
 * 13 use.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType25 {
    public static final ObjectTypeOneInterface8Companion Companion = new ObjectTypeOneInterface8Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(ItemDataAdapterHolder.Companion.getType()));
}
