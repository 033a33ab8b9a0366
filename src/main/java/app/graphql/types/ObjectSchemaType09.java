/*
 * One ObjectType constant with no key fields or interfaces; UnionSchemaType05 lists
 * ObjectSchemaType09 as the first of its two members.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType09 {
    public static final ObjectTypeBare5Companion Companion = new ObjectTypeBare5Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
}
