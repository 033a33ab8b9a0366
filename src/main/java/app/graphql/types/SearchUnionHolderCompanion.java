package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchUnionHolderCompanion {
    private SearchUnionHolderCompanion() {
    }

    public SearchUnionHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return SearchUnionHolder.type;
    }
}
