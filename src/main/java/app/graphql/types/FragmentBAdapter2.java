package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FragmentBAdapter2 {
    private FragmentBAdapter2() {
    }

    public FragmentBAdapter2(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return PlainObjectType.objectType;
    }
}
