package sso

object LoginModeCodec {
    @JvmStatic
    fun hash(mode: Int): Int = Integer.hashCode(mode)
}
