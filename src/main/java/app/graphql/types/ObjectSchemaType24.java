/*
 * A bare ObjectType with no key fields or interfaces; UnionSchemaType01 takes ObjectSchemaType24
 * as the first of its three members.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType24 {
    public static final ObjectTypeBare8Companion Companion = new ObjectTypeBare8Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
}
