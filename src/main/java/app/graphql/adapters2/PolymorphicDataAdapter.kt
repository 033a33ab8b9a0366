/*
 * Reads and writes a ResetLanguageResult, whose type name decides which of two fragments are
 * present: success, parsed by StringValueAdapter3, and error, parsed by FragmentBAdapter2.
 * fromJson first collects __typename. Then, for each fragment, it rewinds to the start of the
 * object and checks the name against that fragment's possibleTypes, so each fragment reads the
 * whole object on its own and either, both or neither may be set. write emits the type name and
 * then the fields of each non-null fragment into the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.ResetLanguageResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PolymorphicDataAdapter : Adapter<ResetLanguageResult> {
    private val selectionNames = listOf(StringValueAdapter2.decryptString(""))

    const val version: Int = 0x8

    /**
     * Public mutable state on the object, shared by every call; it starts at 9103, one above the
     * threshold tested in fromJson.
     */
    var fragmentCounter = 9103

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ResetLanguageResult {
        var typename: String? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> {
                    typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // With the starting value of 9103 the test 9103 > 9102 is true, so the loop
                    // goes straight on to the next name; the code below runs only if
                    // fragmentCounter has been set to 9102 or less.
                    if (fragmentCounter > 9102) continue
                    // Counter arithmetic that never leaves once entered
                    while (true) {
                        val start = fragmentCounter
                        when (start + 26) {
                            29 -> {
                                fragmentCounter = start + start + start
                                fragmentCounter = fragmentCounter % 77 + start
                                fragmentCounter = (fragmentCounter + start) % 21 * 84
                            }
                            90 -> { }
                            258 -> {
                                fragmentCounter = fragmentCounter % 77 + start
                                fragmentCounter = (fragmentCounter + start) % 21 * 84
                            }
                            428 -> fragmentCounter = (fragmentCounter + start) % 21 * 84
                            else -> continue
                        }
                        fragmentCounter = (fragmentCounter * 100 shr 110) * 39
                    }
                }
                else -> break
            }
        }
        // The type name must be present; otherwise checkNotNull throws IllegalStateException
        // before either fragment is tried.
        return ResetLanguageResult(
            checkNotNull(typename) { StringValueAdapter2.decryptString("") },
            run {
                // Each fragment gets its own rewind, because the previous pass leaves the reader
                // past the fields it consumed.
                reader.rewind()
                if (possibleTypes(
                            StringValueAdapter2.decryptString(
                                ""
                            )
                        ).evaluate(customScalarAdapters.variables(), typename)
                ) StringValueAdapter3.fromJson(reader, customScalarAdapters)
                else null
            },
            run {
                reader.rewind()
                // Checked separately from the first condition, so success and error do not exclude
                // each other.
                if (possibleTypes(
                            StringValueAdapter2.decryptString(
                                ""
                            )
                        ).evaluate(customScalarAdapters.variables(), typename)
                ) FragmentBAdapter2.fromJson(reader, customScalarAdapters)
                else null
            }
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ResetLanguageResult
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Fragments are written without names of their own: success goes through
        // StringValueAdapter3.toJson and error through FragmentBAdapter2.write, each adding fields
        // alongside __typename.
        value.success?.let {
            StringValueAdapter3.toJson(writer, customScalarAdapters, it)
        }
        value.error?.let {
            FragmentBAdapter2.write(writer, customScalarAdapters, it)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ResetLanguageResult
    ) = PolymorphicDataAdapter.write(writer, customScalarAdapters, value)
}
