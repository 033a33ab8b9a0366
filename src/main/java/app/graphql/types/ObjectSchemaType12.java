/*
 * Declares an ObjectType with empty key fields that implements exactly one interface, fetched from
 * InterfaceSchemaType10.Companion.getType() during this class's static initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType12 {
    public static final ObjectTypeOneInterface3Companion Companion = new ObjectTypeOneInterface3Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceSchemaType10.Companion.getType()));
}
