/*
 * Builds an ObjectType with empty key fields that implements InterfaceSchemaType07, 08, 03 and 09,
 * matching ObjectSchemaType06's list exactly. CollectionsKt.listOf keeps the array order, so the
 * interfaces stay in the order written here.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType07 {
    public static final ObjectTypeFourInterfaces2Companion Companion = new ObjectTypeFourInterfaces2Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceSchemaType07.Companion.getType(), InterfaceSchemaType08.Companion.getType(), InterfaceSchemaType03.Companion.getType(), InterfaceSchemaType09.Companion.getType()}));
}
