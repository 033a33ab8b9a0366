package types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FieldUnionSchemaTypeCompanion {
    private FieldUnionSchemaTypeCompanion() {
    }

    public FieldUnionSchemaTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return FieldUnionSchemaType.type;
    }
}
