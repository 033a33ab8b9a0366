package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AgentProviderCompanion {
    private AgentProviderCompanion() {
    }

    public AgentProviderCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType getType() {
        return AgentProvider.type;
    }
}
