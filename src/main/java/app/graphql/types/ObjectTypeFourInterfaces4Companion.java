package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeFourInterfaces4Companion {
    private ObjectTypeFourInterfaces4Companion() {
    }

    public ObjectTypeFourInterfaces4Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType39.type;
    }
}
