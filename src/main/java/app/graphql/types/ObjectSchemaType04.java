/*
 * Has the same shape as ObjectSchemaType03: one static ObjectType with no key fields and no
 * interfaces, built when the class is initialized.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectSchemaType04 {
    public static final ObjectTypeBare2Companion Companion = new ObjectTypeBare2Companion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
}
