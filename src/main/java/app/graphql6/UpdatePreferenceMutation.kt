/*
 * Apollo mutation taking a required StringPairInput, an optional TripleOptionalInput context and a
 * ColorMode language. It serializes these three as named variables and parses the response into
 * StatusQueryResult via OtherObjectWrapperAdapter. The operation is exposed through id(), name()
 * and rootField(), while document() always throws IllegalStateException. Equality and hash follow
 * all three constructor values.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings
import app.graphql.types.ObjectSchemaType32
import app.graphql.types.StringPairInput
import app.graphql.types.TripleOptionalInput
import app.graphql.types.ColorMode
import app.graphql.selections2.ArticleSelections
import app.graphql.inputadapters.TripleOptionalInputAdapter
import app.graphql.adapters2.OtherObjectWrapperAdapter
import app.graphql.inputadapters.StringPairInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

data class UpdatePreferenceMutation(
  val input: StringPairInput,
  val context: TripleOptionalInput?,
  val language: ColorMode
) : Mutation<StatusQueryResult> {
  override fun id(): String = ObfuscatedStrings.decrypt("")
  
  override fun document() = throw IllegalStateException(ObfuscatedStrings.decrypt("").toString())
  
  /**
   * Each name call must be followed by exactly one value, so the three name-then-value pairs must
   * stay together in this order: input, context, language.
   */
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(ObfuscatedStrings.decrypt(""))
    StringPairInputAdapter.obj().toJson(writer, adapters, input)
    writer.name(ObfuscatedStrings.decrypt(""))
    // context may be null; the nullable wrapper writes it as a JSON null.
    TripleOptionalInputAdapter.obj().nullable().toJson(writer, adapters, context)
    writer.name(ObfuscatedStrings.decrypt(""))
    // The enum is written as its rawValue, not its Kotlin constant name.
    writer.value(language.rawValue)
  }
  
  override fun rootField(): CompiledField = CompiledField.Builder(ObfuscatedStrings.decrypt(""), ObjectSchemaType32.type).selections(ArticleSelections.selections).build()
  
  override fun name(): String = ObfuscatedStrings.decrypt("")
  
  override fun adapter(): Adapter<StatusQueryResult> = OtherObjectWrapperAdapter.obj()
  
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is UpdatePreferenceMutation) return false
    when {
      input != other.input -> return false
      context != other.context -> return false
      language != other.language -> return false
      else -> return true
    }
  }
  
  override fun hashCode(): Int {
    var result = input.hashCode()
    // A null context adds 0 before the language hash is folded in.
    result = 31 * result + (context?.hashCode() ?: 0)
    result = 31 * result + language.hashCode()
    return result
  }
  
  override fun toString(): String = StringBuilder(ObfuscatedStrings.decrypt("")).append(input).append(ObfuscatedStrings.decrypt("")).append(context).append(ObfuscatedStrings.decrypt("")).append(language).append(')').toString()
}
