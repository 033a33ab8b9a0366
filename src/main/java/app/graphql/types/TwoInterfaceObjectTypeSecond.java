/*
 * Builds, at class initialization, a schema object type with no key fields that implements the
 * interfaces from DetailInterfaceType and SharedInterfaceType, and keeps it in a static field.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TwoInterfaceObjectTypeSecond {
    public static final TwoInterfaceObjectTypeSecondCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new TwoInterfaceObjectTypeSecondCompanion(null);
        // The detail interface comes before the shared one; reading each Companion initializes
        // that class first.
        List interfaces = CollectionsKt.listOf(new InterfaceType[]{DetailInterfaceType.Companion.interfaceType(), SharedInterfaceType.Companion.interfaceType()});
        String name = ObfuscatedStrings.decrypt("");
        objectType = new ObjectType(name, CollectionsKt.emptyList(), interfaces);
    }
}
