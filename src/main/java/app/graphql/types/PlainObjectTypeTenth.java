/*
 * Keeps one schema object type, built at class initialization, whose key-field list and
 * implemented-interface list are both empty.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeTenth {
    public static final PlainObjectTypeTenthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeTenthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
