/*
 * Holds the logger it is built with and a GraphQL repository that callers must assign before use.
 * The companion fills its message field from ActionReceiver.decode when the class is first loaded.
 */
package app.achievements.data

import app.achievements.ActionReceiver
import achievements.AchievementClient
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

/** An [AchievementDataSource] implementation backed by a [GraphQLRepository]. */
internal class AchievementDataSourceImpl(
    @JvmField val logger: AchievementClient
) : AchievementDataSource {
  /**
   * lateinit: reading this before it is assigned throws UninitializedPropertyAccessException.
   */
  lateinit var gqlQueryHandler: GraphQLRepository

  companion object {
    private lateinit var constructorNullMessage: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(initMode: Boolean) {
      if (initMode) {
        initStrings(false)
      }
      constructorNullMessage = ActionReceiver.decode("")
    }
  }
}
