/*
 * Creates one schema object type at class initialization that lists no key fields and implements
 * no interfaces, and keeps it in a static field.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeTwelfth {
    public static final PlainObjectTypeTwelfthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeTwelfthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
