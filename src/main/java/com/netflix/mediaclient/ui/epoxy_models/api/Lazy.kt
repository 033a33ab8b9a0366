package com.netflix.mediaclient.ui.epoxy_models.api

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that runs [initializer] on first access and caches the result.
 */
internal class Lazy<T, V>(
  private val initializer: (T, KProperty<*>) -> V
) : ReadOnlyProperty<T, V> {
  private object EMPTY

  private var cachedValue: Any? = EMPTY

  override fun getValue(thisRef: T, property: KProperty<*>): V {
    if (cachedValue === EMPTY) {
      cachedValue = initializer(thisRef, property)
    }
    @Suppress("UNCHECKED_CAST")
    return cachedValue as V
  }
}
