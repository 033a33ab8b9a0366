package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeOneInterface10Companion {
    private ObjectTypeOneInterface10Companion() {
    }

    public ObjectTypeOneInterface10Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType28.type;
    }
}
