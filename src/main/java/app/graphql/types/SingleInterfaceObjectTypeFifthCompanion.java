package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleInterfaceObjectTypeFifthCompanion {
    private SingleInterfaceObjectTypeFifthCompanion() {
    }

    public SingleInterfaceObjectTypeFifthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return SingleInterfaceObjectTypeFifth.objectType;
    }
}
