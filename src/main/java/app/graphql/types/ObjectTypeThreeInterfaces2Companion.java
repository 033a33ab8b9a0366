package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeThreeInterfaces2Companion {
    private ObjectTypeThreeInterfaces2Companion() {
    }

    public ObjectTypeThreeInterfaces2Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType22.type;
    }
}
