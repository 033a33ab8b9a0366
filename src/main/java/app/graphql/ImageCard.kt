package app.graphql

data class ImageCard(
  val typename: String,
  val basicImage: NamePair
)
