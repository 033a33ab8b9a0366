/*
 * Builds a schema object type once, when the class first initializes, with no key fields and no
 * implemented interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeSecond {
    public static final FeaturedItem Companion;
    public static final ObjectType objectType;

    static {
        Companion = new FeaturedItem(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
