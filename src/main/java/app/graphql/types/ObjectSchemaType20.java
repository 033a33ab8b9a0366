/*
 * Defines an ObjectType with empty key fields that implements two interfaces,
 * InterfaceSchemaType09 followed by InterfaceSchemaType05. Both are resolved through their
 * Companion getters while this class's static fields are initialized.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType20 {
    public static final ObjectTypeTwoInterfaces4Companion Companion = new ObjectTypeTwoInterfaces4Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceSchemaType09.Companion.getType(), InterfaceSchemaType05.Companion.getType()}));
}
