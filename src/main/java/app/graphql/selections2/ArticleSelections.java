package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

public abstract class ArticleSelections {
    public static final List<CompiledSelection> selections = app.graphql.selections.ArticleSelections.selections;
}
