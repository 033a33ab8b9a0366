package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeOneInterface11Companion {
    private ObjectTypeOneInterface11Companion() {
    }

    public ObjectTypeOneInterface11Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType34.type;
    }
}
