package app.graphql

import com.apollographql.apollo3.api.Fragment

/**
 * Stat result fragment: the type name and, by type, the stat value, the message or the third part.
 */
data class FragmentData2(
    val typename: String,
    val statValue: StatValue?,
    val typenameHolder: StringValue?,
    val achievementDatabase: FragmentData6?,
) : Fragment.Data
