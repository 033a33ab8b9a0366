package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeTwoInterfaces1Companion {
    private ObjectTypeTwoInterfaces1Companion() {
    }

    public ObjectTypeTwoInterfaces1Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType15.type;
    }
}
