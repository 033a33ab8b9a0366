package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectSchemaType42Companion {
    private ObjectSchemaType42Companion() {
    }

    public ObjectSchemaType42Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType42.type;
    }
}
