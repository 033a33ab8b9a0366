/*
 * Defines an ObjectType with no key fields that implements two interfaces, InterfaceSchemaType03
 * then InterfaceSchemaType11. ObjectSchemaType33 declares the same two interfaces in the same
 * order.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType15 {
    public static final ObjectTypeTwoInterfaces1Companion Companion = new ObjectTypeTwoInterfaces1Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceSchemaType03.Companion.getType(), InterfaceSchemaType11.Companion.getType()}));
}
