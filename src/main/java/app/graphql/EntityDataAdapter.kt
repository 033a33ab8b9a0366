/*
 * Converts one JSON object to and from FragmentData2, where up to three optional parts are filled
 * from the same object. fromJson first reads only the typename, then rewinds the reader before
 * each part. Each part is parsed only when that typename passes its possibleTypes check, and is
 * null otherwise. writeTo mirrors this: it writes the typename field, then writes each non-null
 * part into the same object, in the same order as the reads.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object EntityDataAdapter : Adapter<FragmentData2> {
  init {
    // Init blocks and property initializers run in declaration order, so stateFlag is already set
    // when FIELD_NAMES below calls decryptString.
    ResponseDataAdapter.stateFlag = 1042
  }

  /**
   * Only one name is listed, so selectName can match index 0 and nothing else.
   */
  private val FIELD_NAMES = listOf(
      ResponseDataAdapter.decryptString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentData2 {
    var _typename: String? = null
    var statValue: StatValue? = null
    var typenameHolder: StringValue? = null
    var achievementDatabase: FragmentData6? = null
    // Only the typename is read here; the first name outside FIELD_NAMES ends the loop, and the
    // remaining fields are left for the part adapters.
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Every possibleTypes check below needs the typename, so an object without it fails here with
    // IllegalStateException.
    _typename ?: throw IllegalStateException(ResponseDataAdapter.decryptString(""))
    // The loop above has already moved past fields. Rewinding to the start of the object lets
    // CountAdapter see every field again.
    reader.rewind()
    // If the typename is not among the listed possible types, CountAdapter never reads and
    // statValue stays null.
    statValue = if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), _typename)) {
      CountAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    reader.rewind()
    typenameHolder = if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), _typename)) {
      StringValueAdapter2.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    reader.rewind()
    achievementDatabase = if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), _typename)) {
      AchievementDatabase2.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    return FragmentData2(
      typename = _typename,
      statValue = statValue,
      typenameHolder = typenameHolder,
      achievementDatabase = achievementDatabase
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FragmentData2
  ) {
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    val statValue = value.statValue
    // A null part writes nothing. The output holds only the fields of parts that matched when
    // read.
    if (statValue != null) {
      CountAdapter.toJson(writer, customScalarAdapters, statValue)
    }

    val typenameHolder = value.typenameHolder
    if (typenameHolder != null) {
      StringValueAdapter2.writeValue(writer, customScalarAdapters, typenameHolder)
    }

    val achievementDatabase = value.achievementDatabase
    if (achievementDatabase != null) {
      AchievementDatabase2.writeTo(writer, customScalarAdapters, achievementDatabase)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FragmentData2
  ) {
    writeTo(writer, customScalarAdapters, value)
  }
}
