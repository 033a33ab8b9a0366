package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ArticleTypeHolderCompanion {
    private ArticleTypeHolderCompanion() {
    }

    public ArticleTypeHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ArticleTypeHolder.type;
    }
}
