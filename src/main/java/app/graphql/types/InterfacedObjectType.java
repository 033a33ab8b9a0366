/*
 * Defines one schema object type that has no key fields and implements two interfaces. The type is
 * built once in the static initializer and kept in a static field next to a companion instance.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class InterfacedObjectType {
    public static final Content Companion;
    public static final ObjectType objectType;

    static {
        Companion = new Content(null);
        // Reading each holder's Companion runs that class's static initializer first, so both
        // interfaces exist before this list is built.
        List interfaces = CollectionsKt.listOf(new InterfaceType[]{EntityInterfaceHolder.Companion.interfaceType(), CommonInterfaceType.Companion.interfaceType()});
        String name = ObfuscatedStrings.decrypt("");
        objectType = new ObjectType(name, CollectionsKt.emptyList(), interfaces);
    }
}
