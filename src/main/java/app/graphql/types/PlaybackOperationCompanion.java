package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaybackOperationCompanion {
    private PlaybackOperationCompanion() {
    }

    public PlaybackOperationCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType typeInfo() {
        return PlaybackOperation.type;
    }
}
