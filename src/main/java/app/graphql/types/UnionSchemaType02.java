/*
 * Declares a UnionType with sixteen member ObjectTypes, each fetched from a class's
 * Companion.getType() while this class initializes. ObjectSchemaType17, 34, 16 and 01 are among
 * the members, and all four implement the interface from InterfaceSchemaType06.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionSchemaType02 {
    public static final UnionTypeSixteenMembersCompanion Companion = new UnionTypeSixteenMembersCompanion(null);
    /**
     * The array order is the order in which the members reach UnionType: ObjectSchemaType17 sits
     * sixth, 34 eighth, 16 fifteenth and 01 last, at position sixteen.
     */
    public static final UnionType type = new UnionType(ObfuscatedStrings.decrypt(""), new ObjectType[]{ObjectSchemaType43.Companion.getType(), ObjectSchemaType44.Companion.getType(), ObjectSchemaType45.Companion.getType(), ObjectSchemaType46.Companion.getType(), ObjectSchemaType47.Companion.getType(), ObjectSchemaType17.Companion.getType(), ObjectSchemaType48.Companion.getType(), ObjectSchemaType34.Companion.getType(), ObjectSchemaType49.Companion.getType(), ObjectSchemaType50.Companion.getType(), ObjectSchemaType51.Companion.getType(), ObjectSchemaType52.Companion.getType(), ObjectSchemaType53.Companion.getType(), ObjectSchemaType54.Companion.getType(), ObjectSchemaType16.Companion.getType(), ObjectSchemaType01.Companion.getType()});
}
