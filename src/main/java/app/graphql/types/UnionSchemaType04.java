/*
 * Builds a two-member UnionType from the ObjectTypes returned by the Companions of
 * ObjectSchemaType55 and ObjectSchemaType56, in that order, during static initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionSchemaType04 {
    public static final UnionTypeTwoMembers1Companion Companion = new UnionTypeTwoMembers1Companion(null);
    public static final UnionType type = new UnionType(ObfuscatedStrings.decrypt(""), new ObjectType[]{ObjectSchemaType55.Companion.getType(), ObjectSchemaType56.Companion.getType()});
}
