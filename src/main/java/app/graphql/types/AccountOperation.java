package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class AccountOperation {
    public static final AccountOperationCompanion Companion = new AccountOperationCompanion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
}
