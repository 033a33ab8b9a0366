/*
 * Defines a schema union type with seven object-type members. The union is constructed once in the
 * static initializer and exposed through a static field beside its companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeSevenMembers {
    public static final UnionTypeSevenMembersCompanion Companion;
    public static final UnionType unionType;

    static {
        Companion = new UnionTypeSevenMembersCompanion(null);
        // PlainObjectTypeFifteenth comes first, followed by six union member types. Each Companion
        // read triggers its class's static initializer before that class's object type is
        // requested.
        ObjectType[] members = {PlainObjectTypeFifteenth.Companion.objectType(), UnionMemberObjectTypeThird.Companion.objectType(), UnionMemberObjectTypeFourth.Companion.objectType(), UnionMemberObjectTypeFifth.Companion.objectType(), UnionMemberObjectTypeSixth.Companion.objectType(), UnionMemberObjectTypeSeventh.Companion.objectType(), UnionMemberObjectTypeEighth.Companion.objectType()};
        String name = ObfuscatedStrings.decrypt("");
        unionType = new UnionType(name, members);
    }
}
