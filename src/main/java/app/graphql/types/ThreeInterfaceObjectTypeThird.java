/*
 * Builds a schema object type with no key fields that implements the same three interfaces, in the
 * same order, as ThreeInterfaceObjectTypeSecond. It is created once in the static initializer.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ThreeInterfaceObjectTypeThird {
    public static final SecondItemChildAdapter Companion;
    public static final ObjectType objectType;

    static {
        Companion = new SecondItemChildAdapter(null);
        // Reading each Companion initializes the owning class before its interface type is
        // requested.
        List interfaces = CollectionsKt.listOf(new InterfaceType[]{ItemInterfaceType.Companion.interfaceType(), OwnerInterfaceType.Companion.interfaceType(), CommonInterfaceType.Companion.interfaceType()});
        String name = ObfuscatedStrings.decrypt("");
        objectType = new ObjectType(name, CollectionsKt.emptyList(), interfaces);
    }
}
