/*
 * Holds a schema object type built once when the class loads, with an empty key-field list and an
 * empty interface list.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeSeventh {
    public static final PlainObjectTypeSeventhCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeSeventhCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
