/*
 * Declares a UnionType over two ObjectTypes: the interface-free one from ObjectSchemaType09, then
 * one from WrappedValueAdapter.Companion.getType().
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionSchemaType05 {
    public static final UnionTypeTwoMembers2Companion Companion = new UnionTypeTwoMembers2Companion(null);
    public static final UnionType type = new UnionType(ObfuscatedStrings.decrypt(""), new ObjectType[]{ObjectSchemaType09.Companion.getType(), WrappedValueAdapter.Companion.getType()});
}
