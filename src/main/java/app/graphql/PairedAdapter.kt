/*
 * Reads and writes PageTrackingData for Apollo. fromJson collects a type name and a request id and
 * requires the type name. It then rewinds and reads TrackingInfo from the same object only when
 * the type name matches the single listed possible type. toJson mirrors this, writing both strings
 * and then the tracking fields only when they are present.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object PairedAdapter : Adapter<PageTrackingData> {
    init {
        ResponseDataAdapter.stateFlag = 1042
    }

    @JvmField
    final val cacheSize = 8
    private final val selectNames = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters):PageTrackingData {
        var typename: String? = null
        var reqId: String? = null
        var trackingInfo: TrackingInfo? = null

        while(true) {
            val found = reader.selectName(this.selectNames)
            // Index 0 is the type name and index 1 the request id. Any other index is tested
            // before the request id branch and ends the loop.
            if(found == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            } else if(found != 1) {
                break
            } else {
                reqId = StringAdapter.fromJson(reader, customScalarAdapters)
            }
        }

        // A missing type name fails here with IllegalStateException, before the request id is
        // checked.
        if(typename == null) {
            throw IllegalStateException(ResponseDataAdapter.decryptString("").toString())
        }

        reader.rewind()
        if(possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            trackingInfo = TrackingInfoAdapter.fromJson(reader, customScalarAdapters)
        }

        // A missing request id only fails here, as a NullPointerException, after any tracking info
        // has already been read.
        return PageTrackingData(typename, reqId!!, trackingInfo)
    }

    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters, value:PageTrackingData) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.requestId)
        if(value.onPinotGamesSdkPageTrackingInfo != null) {
            TrackingInfoAdapter.toJson(writer, customScalarAdapters, value.onPinotGamesSdkPageTrackingInfo)
        }
    }
}
