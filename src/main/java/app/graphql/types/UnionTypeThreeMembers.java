/*
 * Builds a schema union type over three object types once, when the class initializes, and keeps
 * it in a static field.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeThreeMembers {
    public static final FragmentSecondValue Companion;
    public static final UnionType unionType;

    static {
        Companion = new FragmentSecondValue(null);
        // The third member is PlainObjectTypeFourteenth. Reading each Companion initializes its
        // class first.
        ObjectType[] members = {UnionMemberObjectType.Companion.objectType(), UnionMemberObjectTypeSecond.Companion.objectType(), PlainObjectTypeFourteenth.Companion.objectType()};
        String name = ObfuscatedStrings.decrypt("");
        unionType = new UnionType(name, members);
    }
}
