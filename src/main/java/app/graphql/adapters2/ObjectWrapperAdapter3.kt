/*
 * Wraps a single required InfoList in a RegisterPushConsentData, reading and writing it as one
 * named object field through InfoListAdapter. Here obj() is used without buffering and without
 * nullable(), so InfoListAdapter reads the nested object directly from the stream and the field
 * must hold an object.
 */
package app.graphql.adapters2

import app.graphql6.InfoList
import app.graphql6.RegisterPushConsentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ObjectWrapperAdapter3 : Adapter<RegisterPushConsentData> {

  private val names =
    arrayOf("")
        .map(StringValueAdapter2::decryptString)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RegisterPushConsentData {
    var registerPushConsent: InfoList? = null
    loop@ while (true) {
      when(reader.selectName(names)) {
        0 -> {
                registerPushConsent = InfoListAdapter.obj()
              .fromJson(reader, customScalarAdapters)
              }
        else -> break@loop
      }
    }
    // registerPushConsent!! throws NullPointerException when the field never appeared in the
    // object.
    return RegisterPushConsentData(
        registerPushConsent = registerPushConsent!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RegisterPushConsentData,
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    InfoListAdapter.obj().toJson(writer, customScalarAdapters, value.registerPushConsent)

  }
}
