/*
 * Builds one schema object type with empty key-field and interface lists when the class loads;
 * UnionTypeSevenMembers includes it among its members.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeFifteenth {
    public static final PlainObjectTypeFifteenthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeFifteenthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
