package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeOneInterface2Companion {
    private ObjectTypeOneInterface2Companion() {
    }

    public ObjectTypeOneInterface2Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType11.type;
    }
}
