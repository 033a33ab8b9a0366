/*
 * Defines one static schema object type, created when the class initializes, that has no key
 * fields and implements no interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeSixteenth {
    public static final PlainObjectTypeSixteenthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeSixteenthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
