package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeTwoInterfaces2Companion {
    private ObjectTypeTwoInterfaces2Companion() {
    }

    public ObjectTypeTwoInterfaces2Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType16.type;
    }
}
