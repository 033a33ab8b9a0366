package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReviewTypeHolder {
    private ReviewTypeHolder() {
    }

    public ReviewTypeHolder(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ReviewTypeFields.type;
    }
}
