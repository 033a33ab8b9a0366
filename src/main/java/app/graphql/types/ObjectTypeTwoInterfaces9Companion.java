package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeTwoInterfaces9Companion {
    private ObjectTypeTwoInterfaces9Companion() {
    }

    public ObjectTypeTwoInterfaces9Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType40.type;
    }
}
