package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaybackServiceTypeCompanion {
    private PlaybackServiceTypeCompanion() {
    }

    public PlaybackServiceTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return PlaybackServiceType.type;
    }

    public final ObjectType getObjectType() {
        return PlaybackServiceType.type;
    }
}
