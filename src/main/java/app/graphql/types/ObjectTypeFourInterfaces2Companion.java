package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeFourInterfaces2Companion {
    private ObjectTypeFourInterfaces2Companion() {
    }

    public ObjectTypeFourInterfaces2Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType07.type;
    }
}
