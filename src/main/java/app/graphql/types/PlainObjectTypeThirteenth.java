/*
 * Stores a schema object type that is built once when the class loads, with no key fields and no
 * interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeThirteenth {
    public static final PlainObjectTypeThirteenthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeThirteenthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
