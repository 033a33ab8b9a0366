package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PageInterfaceTypeCompanion {
    private PageInterfaceTypeCompanion() {
    }

    public PageInterfaceTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType interfaceType() {
        return PageInterfaceType.type;
    }
}
