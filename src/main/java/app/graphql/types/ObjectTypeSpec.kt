/*
 * Exposes ProductType's Apollo ObjectType through a getter re-evaluated on each read.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public object ObjectTypeSpec {
  public val objectType: ObjectType
    get() = ProductType.type
}
