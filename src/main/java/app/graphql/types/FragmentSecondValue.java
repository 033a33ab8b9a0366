package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FragmentSecondValue {
    private FragmentSecondValue() {
    }

    public FragmentSecondValue(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return UnionTypeThreeMembers.unionType;
    }
}
