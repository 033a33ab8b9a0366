package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class UserTypeFields {
    public static final UserTypeHolder Companion = new UserTypeHolder(null);
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
