/*
 * Creates a schema object type once, at class initialization, with no key fields and no
 * implemented interfaces, and keeps it in a static field.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectType {
    public static final FragmentBAdapter2 Companion;
    public static final ObjectType objectType;

    static {
        Companion = new FragmentBAdapter2(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
