/*
 * Holds a static schema object type, built once when the class initializes, whose key-field and
 * interface lists are both empty.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeEleventh {
    public static final PlainObjectTypeEleventhCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeEleventhCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
