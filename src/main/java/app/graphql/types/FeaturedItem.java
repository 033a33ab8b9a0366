package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeaturedItem {
    private FeaturedItem() {
    }

    public FeaturedItem(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return PlainObjectTypeSecond.objectType;
    }
}
