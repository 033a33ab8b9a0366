package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FieldListBuilder {
    public static List<CompiledSelection> build(CompiledField.Builder field, List<? extends CompiledSelection> selections) {
        return CollectionsKt.listOf(field.selections(selections).build());
    }

    public static List<CompiledSelection> buildList(CompiledField.Builder field, List<? extends CompiledSelection> selections) {
        return build(field, selections);
    }

    public static List<CompiledSelection> of(CompiledField.Builder field, List<? extends CompiledSelection> selections) {
        return build(field, selections);
    }
}
