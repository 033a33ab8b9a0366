package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectSchemaType55Companion {
    private ObjectSchemaType55Companion() {
    }

    public ObjectSchemaType55Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType55.type;
    }
}
