/*
 * Builds a single schema object type when the class initializes, declaring no key fields and
 * implementing no interfaces, then stores it in a static field.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeEighth {
    public static final PlainObjectTypeEighthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeEighthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
