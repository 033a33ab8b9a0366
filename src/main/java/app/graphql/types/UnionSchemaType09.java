/*
 * Defines a UnionType with ten member ObjectTypes, ObjectSchemaType57 through 65 followed by
 * ObjectSchemaType19. Each is read from its Companion during this class's static initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionSchemaType09 {
    public static final UnionTypeTenMembersCompanion Companion = new UnionTypeTenMembersCompanion(null);
    /**
     * ObjectSchemaType19, the tenth entry, implements InterfaceSchemaType03 and
     * InterfaceSchemaType02, so initializing this class also reaches those interface classes.
     */
    public static final UnionType type = new UnionType(ObfuscatedStrings.decrypt(""), new ObjectType[]{ObjectSchemaType57.Companion.getType(), ObjectSchemaType58.Companion.getType(), ObjectSchemaType59.Companion.getType(), ObjectSchemaType60.Companion.getType(), ObjectSchemaType61.Companion.getType(), ObjectSchemaType62.Companion.getType(), ObjectSchemaType63.Companion.getType(), ObjectSchemaType64.Companion.getType(), ObjectSchemaType65.Companion.getType(), ObjectSchemaType19.Companion.getType()});
}
