package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class AppInfo {
    public static final ObjectType type = new ObjectType(ObfuscatedStrings.decrypt(""), null, null, 6, null);
}
