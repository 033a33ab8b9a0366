/*
 * Defines a UnionType of three members, the ObjectTypes from the AccountOperation, ListOperation
 * and ProfileOperation Companions, given in that order to the UnionType constructor.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionSchemaType07 {
    public static final UnionTypeThreeMembers2Companion Companion = new UnionTypeThreeMembers2Companion(null);
    public static final UnionType type = new UnionType(ObfuscatedStrings.decrypt(""), new ObjectType[]{AccountOperation.Companion.getType(), ListOperation.Companion.getType(), ProfileOperation.Companion.getType()});
}
