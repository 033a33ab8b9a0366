package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeTwoInterfaces4Companion {
    private ObjectTypeTwoInterfaces4Companion() {
    }

    public ObjectTypeTwoInterfaces4Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType20.type;
    }
}
