package types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectSchemaTypeCompanion {
    private ObjectSchemaTypeCompanion() {
    }

    public ObjectSchemaTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType.type;
    }
}
