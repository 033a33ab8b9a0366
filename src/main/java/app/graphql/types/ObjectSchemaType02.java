/*
 * Defines an ObjectType with no key fields that implements three interfaces:
 * InterfaceSchemaType03, 04 and 05, in that order. Initializing this class triggers initialization
 * of those three classes, because their Companion fields are read in its static initializer.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType02 {
    public static final ObjectTypeThreeInterfaces1Companion Companion = new ObjectTypeThreeInterfaces1Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceSchemaType03.Companion.getType(), InterfaceSchemaType04.Companion.getType(), InterfaceSchemaType05.Companion.getType()}));
}
