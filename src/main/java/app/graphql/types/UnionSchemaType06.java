/*
 * Creates a UnionType whose two members come from PlaybackServiceType.Companion.getType() and
 * LicenseServiceType.Companion.getType(), resolved when this class first initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionSchemaType06 {
    public static final UnionTypeTwoMembers3Companion Companion = new UnionTypeTwoMembers3Companion(null);
    public static final UnionType type = new UnionType(ObfuscatedStrings.decrypt(""), new ObjectType[]{PlaybackServiceType.Companion.getType(), LicenseServiceType.Companion.getType()});
}
