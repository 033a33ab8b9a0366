package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListItemAdapterCompanion {
    private ListItemAdapterCompanion() {
    }

    public ListItemAdapterCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType getType() {
        return ListItemAdapter.type;
    }
}
