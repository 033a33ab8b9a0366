package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ZenvaDexHelperHolder {
    private ZenvaDexHelperHolder() {
    }

    public ZenvaDexHelperHolder(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return PlainObjectTypeSixth.objectType;
    }
}
