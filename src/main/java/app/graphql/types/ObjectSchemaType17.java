/*
 * An ObjectType with no key fields whose single interface comes from
 * InterfaceSchemaType06.Companion.getType(); UnionSchemaType02 includes ObjectSchemaType17 as its
 * sixth member.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType17 {
    public static final ObjectTypeOneInterface6Companion Companion = new ObjectTypeOneInterface6Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceSchemaType06.Companion.getType()));
}
