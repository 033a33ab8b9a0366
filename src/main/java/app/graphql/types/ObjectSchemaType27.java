/*
 * An ObjectType with empty key fields and one implemented interface, taken from
 * InterfaceTypeSource.Companion.getType() as this class's static fields are initialized.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType27 {
    public static final ObjectTypeOneInterface9Companion Companion = new ObjectTypeOneInterface9Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceTypeSource.Companion.getType()));
}
