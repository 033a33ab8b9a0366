package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeBare1Companion {
    private ObjectTypeBare1Companion() {
    }

    public ObjectTypeBare1Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType03.type;
    }
}
