package app.graphql.selections2;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.IntTypeSource;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FeatureQuerySelections {
    public static final List<CompiledSelection> selections = CollectionsKt.listOf(
            new CompiledField.Builder(FieldSelectionSets.decryptString(""), new CompiledNotNullType(IntTypeSource.Companion.getType())).build()
    );
}
