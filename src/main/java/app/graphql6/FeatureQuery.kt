/*
 * Apollo query object whose only variable is an optional SingleOptionalInput. It names its
 * operation, serializes that variable and parses responses into NgpSdkConfigData through
 * WrapperAdapter4. The operation is identified through id() and name(), while document() always
 * throws, so the query text is never available from this class. Equality follows variables, and
 * the hash code is 0 when variables is null.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings
import app.graphql.types.QueryRootType
import app.graphql.types.SingleOptionalInput
import app.graphql.adapters2.WrapperAdapter4
import app.graphql.inputadapters.SingleOptionalInputAdapter
import app.graphql.selections2.FeatureQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

data class FeatureQuery(
  val variables: SingleOptionalInput?
) : Query<NgpSdkConfigData> {
  override fun id(): String = ObfuscatedStrings.decrypt("")
  
  override fun document() = throw IllegalStateException(ObfuscatedStrings.decrypt("").toString())
  
  override fun name(): String = ObfuscatedStrings.decrypt("")
  
  override fun adapter(): Adapter<NgpSdkConfigData> = WrapperAdapter4.obj()
  
  override fun rootField(): CompiledField = CompiledField.Builder(ObfuscatedStrings.decrypt(""), QueryRootType.type).selections(FeatureQuerySelections.selections).build()
  
  /**
   * Writes one named entry; the nullable wrapper lets a null variables value be written rather
   * than rejected.
   */
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(ObfuscatedStrings.decrypt(""))
    SingleOptionalInputAdapter.obj().nullable().toJson(writer, adapters, variables)
  }
  
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is FeatureQuery) return false
    when {
      variables != other.variables -> return false
      else -> return true
    }
  }
  
  override fun hashCode(): Int {
    // A null input hashes to 0, so two queries that are equal because both hold null also share a
    // hash.
    if (variables == null) {
      // Opaque guard: not entered while mixConstant keeps its initial value
      if ((mixConstant xor 0xee9) != 0) {
        while (true) {
          val current = mixConstant
          if (current + 26 != 5) continue
          mixConstant = (current xor 0x546 xor 0x1043) % 64
        }
      }
      return 0
    }
    return variables.value.hashCode()
  }
  
  override fun toString(): String = StringBuilder(ObfuscatedStrings.decrypt("")).append(variables).append(')').toString()
  
  companion object {
    // Starts at 3817, which equals 0xee9, so the xor check in hashCode yields zero and the loop is
    // skipped.
    var mixConstant: Int = 3817
  }
}
