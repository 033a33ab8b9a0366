package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class SearchUnionHolder {
    public static final SearchUnionHolderCompanion Companion = new SearchUnionHolderCompanion(null);
    public static final UnionType type = new UnionType(ObfuscatedStrings.decrypt(""), new ObjectType[0]);
}
