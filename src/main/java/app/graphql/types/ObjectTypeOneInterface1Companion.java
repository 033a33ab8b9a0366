package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeOneInterface1Companion {
    private ObjectTypeOneInterface1Companion() {
    }

    public ObjectTypeOneInterface1Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType01.type;
    }
}
