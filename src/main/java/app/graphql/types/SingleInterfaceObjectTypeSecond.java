/*
 * Defines a schema object type with no key fields that implements a single interface from
 * CommonInterfaceType. The type is built once when the class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SingleInterfaceObjectTypeSecond {
    public static final SingleInterfaceObjectTypeSecondCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new SingleInterfaceObjectTypeSecondCompanion(null);
        // Reading CommonInterfaceType.Companion initializes that class first, so its interface is
        // ready before it is wrapped in the list.
        List interfaces = CollectionsKt.listOf(CommonInterfaceType.Companion.interfaceType());
        String name = ObfuscatedStrings.decrypt("");
        objectType = new ObjectType(name, CollectionsKt.emptyList(), interfaces);
    }
}
