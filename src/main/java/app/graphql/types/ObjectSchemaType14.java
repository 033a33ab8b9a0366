/*
 * Builds an ObjectType without key fields that implements one interface, obtained from
 * AgentProvider.Companion.getType() when this class is initialized.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType14 {
    public static final ObjectTypeOneInterface5Companion Companion = new ObjectTypeOneInterface5Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.listOf(AgentProvider.Companion.getType()));
}
