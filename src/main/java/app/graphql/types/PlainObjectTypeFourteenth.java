/*
 * Creates one schema object type with no key fields and no interfaces when the class loads;
 * UnionTypeThreeMembers uses it as a member.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class PlainObjectTypeFourteenth {
    public static final PlainObjectTypeFourteenthCompanion Companion;
    public static final ObjectType objectType;

    static {
        Companion = new PlainObjectTypeFourteenthCompanion(null);
        objectType = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
