package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleInterfaceObjectTypeFourthCompanion {
    private SingleInterfaceObjectTypeFourthCompanion() {
    }

    public SingleInterfaceObjectTypeFourthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return SingleInterfaceObjectTypeFourth.objectType;
    }
}
