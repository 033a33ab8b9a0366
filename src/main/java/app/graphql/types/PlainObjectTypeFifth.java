/*
 * Stores a schema object type that is created once in the static initializer and has no key fields
 * and no implemented interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeFifth {
    public static final PlainObjectTypeFifthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeFifthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
