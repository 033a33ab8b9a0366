/*
 * Defines a schema union type whose members are four object types. The union is built once when
 * the class initializes and held in a static field.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeFourMembers {
    public static final UnionTypeFourMembersCompanion Companion;
    public static final UnionType unionType;

    static {
        Companion = new UnionTypeFourMembersCompanion(null);
        // Accessing each member class's Companion initializes that class first.
        // TwoInterfaceObjectType supplies the last of the four members.
        ObjectType[] members = {UnionMemberObjectTypeTwelfth.Companion.objectType(), UnionMemberObjectTypeThirteenth.Companion.objectType(), UnionMemberObjectTypeFourteenth.Companion.objectType(), TwoInterfaceObjectType.Companion.objectType()};
        String name = ObfuscatedStrings.decrypt("");
        unionType = new UnionType(name, members);
    }
}
