package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectSchemaType48Companion {
    private ObjectSchemaType48Companion() {
    }

    public ObjectSchemaType48Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType48.type;
    }
}
