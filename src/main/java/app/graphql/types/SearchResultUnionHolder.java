package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public final class SearchResultUnionHolder {
    public static final SearchResultUnionHolder INSTANCE = new SearchResultUnionHolder();
    public static final SearchResultUnionHolderCompanion Companion = new SearchResultUnionHolderCompanion(null);
    public static final UnionType type = new UnionType(ObfuscatedStrings.decrypt(""), new ObjectType[0]);

    public final UnionType type() {
        return type;
    }
}
