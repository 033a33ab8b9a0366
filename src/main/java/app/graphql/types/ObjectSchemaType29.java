/*
 * Declares an ObjectType with no key fields that implements two interfaces,
 * ItemDataAdapterHolder's and then InterfaceSchemaType14's. Each is read through its Companion's
 * getType() when this class is first initialized.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType29 {
    public static final ObjectTypeTwoInterfaces6Companion Companion = new ObjectTypeTwoInterfaces6Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{ItemDataAdapterHolder.Companion.getType(), InterfaceSchemaType14.Companion.getType()}));
}
