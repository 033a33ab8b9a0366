package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeOneInterface5Companion {
    private ObjectTypeOneInterface5Companion() {
    }

    public ObjectTypeOneInterface5Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType14.type;
    }
}
