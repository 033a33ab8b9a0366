package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeThreeInterfaces1Companion {
    private ObjectTypeThreeInterfaces1Companion() {
    }

    public ObjectTypeThreeInterfaces1Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType02.type;
    }
}
