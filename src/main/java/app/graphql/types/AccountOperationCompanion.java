package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccountOperationCompanion {
    private AccountOperationCompanion() {
    }

    public AccountOperationCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return AccountOperation.type;
    }
}
