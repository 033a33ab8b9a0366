package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeTwoInterfaces6Companion {
    private ObjectTypeTwoInterfaces6Companion() {
    }

    public ObjectTypeTwoInterfaces6Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType29.type;
    }
}
