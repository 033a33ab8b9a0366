/*
 * Declares a three-member UnionType built from PlainObjectTypeThird, PlainObjectTypeSeventeenth
 * and ConflictTypeMarker. Each contributes the ObjectType that its Companion's getType() returns
 * at class initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionSchemaType08 {
    public static final UnionTypeThreeMembers3Companion Companion = new UnionTypeThreeMembers3Companion(null);
    public static final UnionType type = new UnionType(ObfuscatedStrings.decrypt(""), new ObjectType[]{PlainObjectTypeThird.Companion.getType(), PlainObjectTypeSeventeenth.Companion.getType(), ConflictTypeMarker.Companion.getType()});
}
