package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class AgentProvider {
    public static final AgentProviderCompanion Companion = new AgentProviderCompanion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
