/*
 * Wraps a single required nested object: fromJson reads it through ResultAdapter into ItemData3
 * and stores it as confs in NgpSdkConfigData, and toJson writes it back under one key.
 */
package app.graphql.adapters2

import app.graphql6.ItemData3
import app.graphql6.NgpSdkConfigData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object WrapperAdapter4 : Adapter<NgpSdkConfigData> {
  private val RESPONSE_NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpSdkConfigData {
    var ngpSdkConfig: ItemData3? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ngpSdkConfig =
            ResultAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key leaves ngpSdkConfig null and the !! throws NullPointerException.
    return NgpSdkConfigData(
      confs = ngpSdkConfig!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NgpSdkConfigData,
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    ResultAdapter.obj().toJson(writer, customScalarAdapters, value.confs)
  }
}
