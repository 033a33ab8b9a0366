package selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.selections2.FieldSelectionSets;
import app.graphql.types.IntTypeSource;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AchievementCategory {
    public static final List<CompiledSelection> selectionList = CollectionsKt.listOf(
            new CompiledField.Builder(FieldSelectionSets.decryptString(""), new CompiledNotNullType(IntTypeSource.Companion.getType())).build()
    );
}
