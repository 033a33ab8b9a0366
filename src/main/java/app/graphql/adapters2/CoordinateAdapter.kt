/*
 * Writes a CoordinateData as JSON fields: an integer index followed by four values passed through
 * the OptionalInputAdapter object adapter. The field names live in lateinit strings on the
 * companion, and the companion's init block fills them through initStrings, so they are set before
 * write can run.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.IntAdapter
import app.graphql.adapters.OptionalInputAdapter
import app.graphql6.CoordinateData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

abstract class CoordinateAdapter : Adapter<CoordinateData> {
    companion object {

        lateinit var fieldNameC:        String
        lateinit var fieldNameD:        String
        lateinit var intFieldName:      String
        lateinit var writerArgName:     String
        lateinit var valueArgName:      String
        lateinit var fieldNameB:        String
        lateinit var adaptersArgName:   String
        lateinit var fieldNameE:        String

        /**
         * Emits only name/value pairs and no enclosing braces, so the caller must already have an
         * object open on writer; fields come out in the fixed order index, first, second, third,
         * fourth.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, i: CoordinateData) {
            writer.name(intFieldName)
            IntAdapter.toJson(writer, adapters, i.index)
            writer.name(fieldNameB)
            // One OptionalInputAdapter instance is fetched once and wrapped with obj() for each of
            // the four values.
            val oia = OptionalInputAdapter.instance
            oia.obj().toJson(writer, adapters, i.first)
            writer.name(fieldNameC)
            oia.obj().toJson(writer, adapters, i.second)
            writer.name(fieldNameD)
            oia.obj().toJson(writer, adapters, i.third)
            writer.name(fieldNameE)
            oia.obj().toJson(writer, adapters, i.fourth)
        }

        /**
         * Runs when the companion is first used, so every lateinit name is assigned before write
         * reads it.
         */
        init {
            initStrings(false)
        }

        /**
         * With rerun true the method first calls itself with false and then assigns every name
         * again, so each name is decrypted twice; with false each is assigned once.
         */
        fun initStrings(rerun: Boolean) {
            if (rerun) {
                initStrings(false)
            }
            fieldNameC      = StringValueAdapter2.decryptString("")
            fieldNameD      = StringValueAdapter2.decryptString("")
            fieldNameE      = StringValueAdapter2.decryptString("")
            writerArgName   = StringValueAdapter2.decryptString("")
            adaptersArgName = StringValueAdapter2.decryptString("")
            valueArgName    = StringValueAdapter2.decryptString("")
            intFieldName    = StringValueAdapter2.decryptString("")
            fieldNameB      = StringValueAdapter2.decryptString("")
        }

    }
}
