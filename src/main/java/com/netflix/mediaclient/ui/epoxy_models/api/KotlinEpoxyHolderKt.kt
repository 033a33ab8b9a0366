package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import androidx.annotation.IdRes
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Looks up a view by ID within a holder. */
private typealias ViewFinder = KotlinEpoxyHolder.(Int) -> View?

/** Key table used by [decode], created on first use. */
@JvmField
var decodeTable: CharArray? = null

private val messageBeforeId = decode("")
private val messageBeforeName = decode("")
private val messageAfterName = decode("")

/**
 * Binds a view that must exist. With [orItemView] a missing ID falls back to
 * the holder's item view.
 */
fun <V : View> KotlinEpoxyHolder.bindRequiredView(
  @IdRes id: Int,
  orItemView: Boolean = false
): ReadOnlyProperty<KotlinEpoxyHolder, V> =
  required(id, if (orItemView) requiredOrItemViewFinder() else optionalViewFinder())

/**
 * Binds a view that may be missing.
 */
fun <V : View> KotlinEpoxyHolder.bindOptionalView(
  @IdRes id: Int
): ReadOnlyProperty<KotlinEpoxyHolder, V?> = optional(id, optionalViewFinder())

/**
 * Binds views that must all exist.
 */
fun <V : View> KotlinEpoxyHolder.bindRequiredViews(
  @IdRes vararg ids: Int
): ReadOnlyProperty<KotlinEpoxyHolder, List<V>> = required(ids, optionalViewFinder())

/**
 * Binds those of the given views that exist.
 */
fun <V : View> KotlinEpoxyHolder.bindOptionalViews(
  @IdRes vararg ids: Int
): ReadOnlyProperty<KotlinEpoxyHolder, List<V>> = optional(ids, optionalViewFinder())

private fun optionalViewFinder(): ViewFinder = KotlinEpoxyHolder::viewIdToView

private fun requiredOrItemViewFinder(): ViewFinder = KotlinEpoxyHolder::viewIdToViewOrItemView

/** Searches within this holder, falling back to the item view itself. */
private fun KotlinEpoxyHolder.viewIdToViewOrItemView(@IdRes viewId: Int): View =
  itemView.findViewById(viewId) ?: itemView

/** Searches within this holder. */
private fun KotlinEpoxyHolder.viewIdToView(@IdRes viewId: Int): View? = itemView.findViewById(viewId)

@Suppress("UNCHECKED_CAST")
private fun <V : View> optional(id: Int, finder: ViewFinder): Lazy<KotlinEpoxyHolder, V?> =
  Lazy { holder: KotlinEpoxyHolder, _: KProperty<*> -> finder(holder, id) as V? }

@Suppress("UNCHECKED_CAST")
private fun <V : View> required(id: Int, finder: ViewFinder): Lazy<KotlinEpoxyHolder, V> =
  Lazy { holder: KotlinEpoxyHolder, property: KProperty<*> ->
    finder(holder, id) as V?
      ?: throw IllegalStateException("$messageBeforeId$id$messageBeforeName${property.name}$messageAfterName")
  }

@Suppress("UNCHECKED_CAST")
private fun <V : View> optional(ids: IntArray, finder: ViewFinder): Lazy<KotlinEpoxyHolder, List<V>> =
  Lazy { holder: KotlinEpoxyHolder, _: KProperty<*> ->
    ids.map { finder(holder, it) as V? }.filterNotNull()
  }

@Suppress("UNCHECKED_CAST")
private fun <V : View> required(ids: IntArray, finder: ViewFinder): Lazy<KotlinEpoxyHolder, List<V>> =
  Lazy { holder: KotlinEpoxyHolder, property: KProperty<*> ->
    ids.map {
      finder(holder, it) as V?
        ?: throw IllegalStateException("$messageBeforeId$it$messageBeforeName${property.name}$messageAfterName")
    }
  }

/** Restores a string that was stored XOR-masked with a generated key table. */
fun decode(encoded: String): String {
  val table = decodeTable ?: CharArray(32767).also { created ->
    decodeTable = created
    var value = 3
    for (index in 0 until 32767) {
      value = (value + (value xor index) + 40) % 63
      created[index] = value.toChar()
    }
  }
  val source = encoded.toCharArray()
  val decoded = CharArray(encoded.length)
  for (index in encoded.indices) {
    decoded[index] = (source[index].code xor table[index].code).toChar()
  }
  return String(decoded)
}
