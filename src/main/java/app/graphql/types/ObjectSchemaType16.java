/*
 * Declares an ObjectType with empty key fields that implements InterfaceSchemaType06 and
 * InterfaceSchemaType12, in that order. UnionSchemaType02 lists ObjectSchemaType16 as the
 * fifteenth of its sixteen members.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType16 {
    public static final ObjectTypeTwoInterfaces2Companion Companion = new ObjectTypeTwoInterfaces2Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceSchemaType06.Companion.getType(), InterfaceSchemaType12.Companion.getType()}));
}
