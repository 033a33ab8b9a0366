package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PageInfoTypeHolder {
    public static final PageInfoTypeHolderCompanion Companion = new PageInfoTypeHolderCompanion(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
