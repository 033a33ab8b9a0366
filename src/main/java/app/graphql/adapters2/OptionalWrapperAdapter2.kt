/*
 * Decodes a polymorphic JSON object into LeaderboardEntryData by reading the typename first,
 * rewinding, and then parsing the same object through ExtraAdapter only when that typename meets a
 * possible-types condition. toJson writes the typename and, if present, lets ExtraAdapter add its
 * fields to the same object. The reader passed in must support rewind().
 */
package app.graphql.adapters2

import app.graphql.ExtraAdapter
import app.graphql.ExtraData
import app.graphql6.LeaderboardEntryData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object OptionalWrapperAdapter2 : Adapter<LeaderboardEntryData> {
  private val RESPONSE_NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LeaderboardEntryData {
    var leaderboardEntry: ExtraData? = null
    var __typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without the typename fails here with IllegalStateException, since the type check
    // below needs it.
    val __typenameNotNull = checkNotNull(__typename) { StringValueAdapter2.decryptString("") }
    // Read the same object again for the fragment's fields, if the type matches
    reader.rewind()
    if (possibleTypes(StringValueAdapter2.decryptString(""))
        .evaluate(customScalarAdapters.variables(), __typenameNotNull)) {
      leaderboardEntry = ExtraAdapter.fromJson(reader, customScalarAdapters)
    }
    return LeaderboardEntryData(
      typename = __typenameNotNull,
      leaderboardEntry = leaderboardEntry
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeaderboardEntryData,
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.leaderboardEntry != null) {
      // No name is written before this call, so ExtraAdapter's output goes into the same object as
      // the typename.
      ExtraAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntry)
    }
  }
}
