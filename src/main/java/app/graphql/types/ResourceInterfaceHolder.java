package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class ResourceInterfaceHolder {
    public static final ResourceInterfaceHolderCompanion Companion = new ResourceInterfaceHolderCompanion(null);
    public static final InterfaceType type = new InterfaceType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
