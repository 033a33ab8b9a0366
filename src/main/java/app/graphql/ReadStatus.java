package app.graphql;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

// Schema type of an achievement's author status that carries the unlock and marked-read times.
public abstract class ReadStatus {
    public static final ObjectType type = new ObjectType(ResponseDataAdapter.decryptString(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());
}
