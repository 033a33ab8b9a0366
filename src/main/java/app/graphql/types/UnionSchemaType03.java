/*
 * Defines a UnionType with a single member, the ObjectType from ObjectSchemaType33, which
 * implements InterfaceSchemaType03 and InterfaceSchemaType11.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionSchemaType03 {
    public static final UnionTypeOneMember1Companion Companion = new UnionTypeOneMember1Companion(null);
    public static final UnionType type = new UnionType(ObfuscatedStrings.decrypt(""), new ObjectType[]{ObjectSchemaType33.Companion.getType()});
}
