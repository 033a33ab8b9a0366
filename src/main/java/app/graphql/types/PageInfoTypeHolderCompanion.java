package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PageInfoTypeHolderCompanion {
    private PageInfoTypeHolderCompanion() {
    }

    public PageInfoTypeHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return PageInfoTypeHolder.type;
    }
}
