package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchResultUnionHolderCompanion {
    private SearchResultUnionHolderCompanion() {
    }

    public SearchResultUnionHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return SearchResultUnionHolder.type;
    }
}
