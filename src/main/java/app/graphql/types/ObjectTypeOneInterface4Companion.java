package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeOneInterface4Companion {
    private ObjectTypeOneInterface4Companion() {
    }

    public ObjectTypeOneInterface4Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType13.type;
    }
}
