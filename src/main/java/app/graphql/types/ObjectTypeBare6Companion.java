package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeBare6Companion {
    private ObjectTypeBare6Companion() {
    }

    public ObjectTypeBare6Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType typeInfo() {
        return ObjectSchemaType10.type;
    }
}
