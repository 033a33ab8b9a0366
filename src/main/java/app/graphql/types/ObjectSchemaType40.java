/*
 * Defines an ObjectType with empty key fields that implements two interfaces,
 * InterfaceSchemaType07 then InterfaceSchemaType03. Each is read through its Companion's getType()
 * while this class's static fields are set.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType40 {
    public static final ObjectTypeTwoInterfaces9Companion Companion = new ObjectTypeTwoInterfaces9Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceSchemaType07.Companion.getType(), InterfaceSchemaType03.Companion.getType()}));
}
