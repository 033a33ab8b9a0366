package com.netflix.depp.api

import ui.lazy.ElementDataSource

/** A user action on a server-driven element, handed to the page's callbacks. */
class UiEvent(val element: ElementDataSource, val type: Type) {
    enum class Type { CLICK, IMPRESSION }
}
