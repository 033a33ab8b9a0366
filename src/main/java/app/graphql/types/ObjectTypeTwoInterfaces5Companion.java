package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeTwoInterfaces5Companion {
    private ObjectTypeTwoInterfaces5Companion() {
    }

    public ObjectTypeTwoInterfaces5Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType26.type;
    }
}
