/*
 * Defines a schema object type with no key fields that implements the item, owner and common
 * interface types. It is built once at class initialization and held statically.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ThreeInterfaceObjectTypeSecond {
    public static final ObjectDetailsAdapter Companion;
    public static final ObjectType objectType;

    static {
        Companion = new ObjectDetailsAdapter(null);
        // Each holder's Companion read runs that class's static initializer before its interface
        // is taken, so all three interfaces exist first.
        List interfaces = CollectionsKt.listOf(new InterfaceType[]{ItemInterfaceType.Companion.interfaceType(), OwnerInterfaceType.Companion.interfaceType(), CommonInterfaceType.Companion.interfaceType()});
        String name = ObfuscatedStrings.decrypt("");
        objectType = new ObjectType(name, CollectionsKt.emptyList(), interfaces);
    }
}
