package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeTwoInterfaces7Companion {
    private ObjectTypeTwoInterfaces7Companion() {
    }

    public ObjectTypeTwoInterfaces7Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType33.type;
    }
}
