/*
 * An ObjectType with no key fields whose one interface comes from InterfaceSchemaType06, as in
 * ObjectSchemaType01 and 17; UnionSchemaType02 lists ObjectSchemaType34 as its eighth member.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType34 {
    public static final ObjectTypeOneInterface11Companion Companion = new ObjectTypeOneInterface11Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceSchemaType06.Companion.getType()));
}
