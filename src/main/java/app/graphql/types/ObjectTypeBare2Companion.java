package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeBare2Companion {
    private ObjectTypeBare2Companion() {
    }

    public ObjectTypeBare2Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType04.type;
    }
}
