/*
 * Declares an ObjectType with no key fields whose single implemented interface is obtained from
 * InterfaceSchemaType05.Companion.getType() during static initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType21 {
    public static final ObjectTypeOneInterface7Companion Companion = new ObjectTypeOneInterface7Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceSchemaType05.Companion.getType()));
}
