/*
 * Builds one schema object type during static initialization, with no key fields and the single
 * interface that SharedInterfaceType provides.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SingleInterfaceObjectTypeThird {
    public static final SingleInterfaceObjectTypeThirdCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new SingleInterfaceObjectTypeThirdCompanion(null);
        // Accessing SharedInterfaceType.Companion runs that class's static initializer before its
        // interface is requested.
        List interfaces = CollectionsKt.listOf(SharedInterfaceType.Companion.interfaceType());
        String name = ObfuscatedStrings.decrypt("");
        objectType = new ObjectType(name, CollectionsKt.emptyList(), interfaces);
    }
}
