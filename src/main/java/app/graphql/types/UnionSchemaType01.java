/*
 * Defines a UnionType whose three members are the ObjectTypes obtained from the Companions of
 * ObjectSchemaType24, ObjectSchemaType41 and ObjectSchemaType42, passed in that order as an
 * ObjectType array.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionSchemaType01 {
    public static final UnionTypeThreeMembers1Companion Companion = new UnionTypeThreeMembers1Companion(null);
    public static final UnionType type = new UnionType(ObfuscatedStrings.decrypt(""), new ObjectType[]{ObjectSchemaType24.Companion.getType(), ObjectSchemaType41.Companion.getType(), ObjectSchemaType42.Companion.getType()});
}
