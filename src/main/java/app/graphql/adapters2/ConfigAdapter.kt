package app.graphql.adapters2

import app.graphql.adapters.OptionalInputAdapter
import app.graphql6.ConfigValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

abstract class ConfigAdapter : Adapter<ConfigValue> {
  companion object {
    @JvmStatic
    fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: ConfigValue
    ) {
      writer.name(countKey)
      Adapters.IntAdapter.toJson(writer, adapters, 10)

      writer.name(labelKey)
      Adapters.NullableStringAdapter.toJson(writer, adapters, `value`.label)

      writer.name(nullLabelKey)
      Adapters.NullableStringAdapter.toJson(writer, adapters, null)

      writer.name(titleKey)
      Adapters.StringAdapter.toJson(writer, adapters, `value`.title)

      writer.name(childKey)
      Adapters._obj(OptionalInputAdapter, false).toJson(writer, adapters, `value`.child)

      writer.name(extraKey)
      Adapters._obj(OptionalInputAdapter, false).toJson(writer, adapters, `value`.extra)
    }

    @JvmStatic
    fun initKeys(recursive: Boolean = false) {
      if (recursive) {
        initKeys()
      }
      countKey = StringTable.decryptString("")
      labelKey = StringTable.decryptString("")
      nullLabelKey = StringTable.decryptString("")
      titleKey = StringTable.decryptString("")
      childKey = StringTable.decryptString("")
      extraKey = StringTable.decryptString("")

      valueArgName = StringTable.decryptString("")
      writerArgName = StringTable.decryptString("")
      adaptersArgName = StringTable.decryptString("")
    }

    lateinit var countKey: String
    lateinit var labelKey: String
    lateinit var nullLabelKey: String
    lateinit var titleKey: String
    lateinit var childKey: String
    lateinit var extraKey: String

    lateinit var valueArgName: String
    lateinit var writerArgName: String
    lateinit var adaptersArgName: String

    init {
      initKeys()
    }
  }
}
