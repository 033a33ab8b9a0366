package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectSchemaType50Companion {
    private ObjectSchemaType50Companion() {
    }

    public ObjectSchemaType50Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType50.type;
    }
}
