package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeFourInterfaces1Companion {
    private ObjectTypeFourInterfaces1Companion() {
    }

    public ObjectTypeFourInterfaces1Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType06.type;
    }
}
