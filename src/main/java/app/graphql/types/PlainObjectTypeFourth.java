/*
 * Defines a schema object type, built once during static initialization, that carries no key
 * fields and implements no interfaces at all.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeFourth {
    public static final PlainObjectTypeFourthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeFourthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
