package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.IntTypeSource;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FragmentFieldSelections {
    public static final List<CompiledSelection> selections = CollectionsKt.listOf(
            new CompiledField.Builder(ListSelections.decodeFieldName(""), new CompiledNotNullType(IntTypeSource.Companion.getType())).build()
    );
}
