/*
 * Defines an ObjectType with no key fields and a single interface, the one returned by
 * ItemDataAdapterHolder.Companion.getType(); ObjectSchemaType13 and ObjectSchemaType25 declare the
 * same single interface.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType11 {
    public static final ObjectTypeOneInterface2Companion Companion = new ObjectTypeOneInterface2Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(ItemDataAdapterHolder.Companion.getType()));
}
