/*
 * Creates one schema object type during static initialization and keeps it in a static field; the
 * type declares no key fields and no interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeSeventeenth {
    public static final PlainObjectTypeSeventeenthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeSeventeenthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
