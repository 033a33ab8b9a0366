/*
 * Builds a single schema object type in the static initializer and gives it no key fields and no
 * implemented interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeThird {
    public static final PlainObjectTypeThirdCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeThirdCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
