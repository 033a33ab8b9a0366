package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserTypeHolder {
    private UserTypeHolder() {
    }

    public UserTypeHolder(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return UserTypeFields.type;
    }
}
