package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeBare10Companion {
    private ObjectTypeBare10Companion() {
    }

    public ObjectTypeBare10Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType31.type;
    }
}
