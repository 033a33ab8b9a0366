package app.graphql

/**
 * Third part of the stat result fragment, read by [AchievementDatabase2].
 */
data class FragmentData6(
    val value: String,
)
