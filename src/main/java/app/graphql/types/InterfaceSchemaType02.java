/*
 * Builds one InterfaceType descriptor at class load with no key fields and no parent interfaces;
 * ObjectSchemaType19 reaches this class through InterfaceSchemaType02.Companion.getType().
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.collections.CollectionsKt;

public abstract class InterfaceSchemaType02 {
    public static final InterfaceTypeBare2Companion Companion = new InterfaceTypeBare2Companion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
}
