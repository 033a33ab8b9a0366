/*
 * Writes a ConfigValue as six named JSON fields whose key strings are held in lateinit properties
 * on the companion. The companion's init block runs initKeys when the companion is first loaded,
 * so the keys are set before write reads them. Reading a key before it is set would throw
 * UninitializedPropertyAccessException.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.adapters.OptionalInputAdapter
import app.graphql6.ConfigValue
import com.apollographql.apollo3.api.Adapter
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
      // The count field always gets the constant 10, whatever value holds.
      IntAdapter.toJson(writer, adapters, 10)

      writer.name(labelKey)
      NullableStringAdapter.toJson(writer, adapters, `value`.label)

      writer.name(nullLabelKey)
      // This key is always written with JSON null.
      NullableStringAdapter.toJson(writer, adapters, null)

      writer.name(titleKey)
      StringAdapter.toJson(writer, adapters, `value`.title)

      writer.name(childKey)
      // child and extra both go through OptionalInputAdapter wrapped in the unbuffered object
      // form.
      OptionalInputAdapter.obj(false).toJson(writer, adapters, `value`.child)

      writer.name(extraKey)
      OptionalInputAdapter.obj(false).toJson(writer, adapters, `value`.extra)
    }

    @JvmStatic
    fun initKeys(recursive: Boolean = false) {
      if (recursive) {
        initKeys()
      }
      countKey = StringValueAdapter2.decryptString("")
      labelKey = StringValueAdapter2.decryptString("")
      nullLabelKey = StringValueAdapter2.decryptString("")
      titleKey = StringValueAdapter2.decryptString("")
      childKey = StringValueAdapter2.decryptString("")
      extraKey = StringValueAdapter2.decryptString("")

      // These three names are set in the same pass as the field keys.
      valueArgName = StringValueAdapter2.decryptString("")
      writerArgName = StringValueAdapter2.decryptString("")
      adaptersArgName = StringValueAdapter2.decryptString("")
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
