package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeTwoInterfaces8Companion {
    private ObjectTypeTwoInterfaces8Companion() {
    }

    public ObjectTypeTwoInterfaces8Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType36.type;
    }
}
