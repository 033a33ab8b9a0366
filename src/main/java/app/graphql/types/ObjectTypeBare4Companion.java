package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeBare4Companion {
    private ObjectTypeBare4Companion() {
    }

    public ObjectTypeBare4Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType08.type;
    }
}
