/*
 * Defines a schema union type whose three members come from the ninth, tenth and eleventh union
 * member classes. It is built once during static initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeThreeMembersSecond {
    public static final UnionTypeThreeMembersSecondCompanion Companion;
    public static final UnionType unionType;

    static {
        Companion = new UnionTypeThreeMembersSecondCompanion(null);
        // Reading each member class's Companion initializes that class before its object type is
        // taken.
        ObjectType[] members = {UnionMemberObjectTypeNinth.Companion.objectType(), UnionMemberObjectTypeTenth.Companion.objectType(), UnionMemberObjectTypeEleventh.Companion.objectType()};
        String name = ObfuscatedStrings.decrypt("");
        unionType = new UnionType(name, members);
    }
}
