/*
 * Holds a typename together with a NamePair image value.
 */
package app.graphql

import app.graphql.types.NamePair

data class ImageCard(
  val typename: String,
  val basicImage: NamePair
)
