/*
 * Constructs, once in the static initializer, a schema object type with no key fields and no
 * interfaces, and exposes it through a static field.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeSixth {
    public static final ZenvaDexHelperHolder Companion;
    public static final ObjectType objectType;

    static {
        Companion = new ZenvaDexHelperHolder(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
