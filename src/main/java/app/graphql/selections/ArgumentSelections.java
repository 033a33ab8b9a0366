package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ArgumentSelections {
    public static List<CompiledSelection> withArgument(CompiledArgument argument, CompiledField.Builder field, List<? extends CompiledSelection> selections) {
        return FieldListBuilder.build(field.arguments(CollectionsKt.listOf(argument)), selections);
    }

    public static List<CompiledSelection> of(CompiledArgument argument, CompiledField.Builder field, List<? extends CompiledSelection> selections) {
        return withArgument(argument, field, selections);
    }

    public static List<CompiledSelection> build(CompiledArgument argument, CompiledField.Builder field, List<? extends CompiledSelection> selections) {
        return withArgument(argument, field, selections);
    }
}
