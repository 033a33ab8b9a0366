/*
 * Defines a schema object type with no key fields that implements two interfaces, from
 * ResourceInterfaceHolder and PageInterfaceType. UnionTypeFourMembers uses this type as one of its
 * members.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TwoInterfaceObjectType {
    public static final TwoInterfaceObjectTypeCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new TwoInterfaceObjectTypeCompanion(null);
        // Each Companion access runs its class's static initializer before the interface is
        // fetched.
        List interfaces = CollectionsKt.listOf(new InterfaceType[]{ResourceInterfaceHolder.Companion.interfaceType(), PageInterfaceType.Companion.interfaceType()});
        String name = ObfuscatedStrings.decrypt("");
        objectType = new ObjectType(name, CollectionsKt.emptyList(), interfaces);
    }
}
