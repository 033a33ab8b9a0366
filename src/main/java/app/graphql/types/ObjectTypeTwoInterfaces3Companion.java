package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeTwoInterfaces3Companion {
    private ObjectTypeTwoInterfaces3Companion() {
    }

    public ObjectTypeTwoInterfaces3Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType19.type;
    }
}
