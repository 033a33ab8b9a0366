package server.elements.compose

/** Gives the composables that server-driven lists draw around their items. */
abstract class ComposableFactory {
    companion object {
        @JvmStatic
        fun getInstance(): ComposableFactory = DefaultComposableFactory
    }
}
