package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeBare3Companion {
    private ObjectTypeBare3Companion() {
    }

    public ObjectTypeBare3Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType05.type;
    }
}
