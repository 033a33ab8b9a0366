package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeFourInterfaces3Companion {
    private ObjectTypeFourInterfaces3Companion() {
    }

    public ObjectTypeFourInterfaces3Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType23.type;
    }
}
