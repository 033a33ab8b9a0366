/*
 * Builds a schema object type that has no key fields and implements three interfaces. The type is
 * created once during static initialization and kept in a static field.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ThreeInterfaceObjectType {
    public static final ThreeInterfaceObjectTypeCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new ThreeInterfaceObjectTypeCompanion(null);
        // The interfaces are listed as common, feature, then shared. Each Companion access first
        // initializes the class it belongs to.
        List interfaces = CollectionsKt.listOf(new InterfaceType[]{CommonInterfaceType.Companion.interfaceType(), FeatureInterfaceType.Companion.interfaceType(), SharedInterfaceType.Companion.interfaceType()});
        String name = ObfuscatedStrings.decrypt("");
        objectType = new ObjectType(name, CollectionsKt.emptyList(), interfaces);
    }
}
