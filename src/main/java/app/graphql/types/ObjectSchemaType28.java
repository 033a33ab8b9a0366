/*
 * Defines an ObjectType with no key fields whose one listed interface comes from
 * InterfaceSchemaType13.Companion.getType(), resolved at class initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType28 {
    public static final ObjectTypeOneInterface10Companion Companion = new ObjectTypeOneInterface10Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceSchemaType13.Companion.getType()));
}
