package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectSchemaType53Companion {
    private ObjectSchemaType53Companion() {
    }

    public ObjectSchemaType53Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType53.type;
    }
}
