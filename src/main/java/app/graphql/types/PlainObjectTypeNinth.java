/*
 * Keeps a single schema object type in a static field, built at class initialization with empty
 * key-field and interface lists.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeNinth {
    public static final PlainObjectTypeNinthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeNinthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
