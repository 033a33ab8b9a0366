// Stand-in for the maker's design system: colour tokens mapped to plain ARGB colours per theme.
package com.netflix.hawkins.consumer.tokens

class Token private constructor() {

    abstract class Color {
        /** The colour as an ARGB int in [theme]. */
        abstract fun argb(theme: Theme): Int

        /** The colour as an ARGB int in the default theme. */
        val value: Int
            get() = argb(Theme.DEFAULT)

        /** A fixed colour given by its components (0..255 each). */
        class z1_2(val red: Int, val green: Int, val blue: Int, val alpha: Int) : Color() {
            override fun argb(theme: Theme): Int =
                ((alpha and 0xFF) shl 24) or ((red and 0xFF) shl 16) or ((green and 0xFF) shl 8) or (blue and 0xFF)
        }

        /** A named colour with one value per theme; themes without their own value use the default theme's. */
        open class Named(val name: String, private val values: Map<Theme, z1_2>) : Color() {
            constructor(name: String, argb: Long) : this(name, mapOf(Theme.DEFAULT to rgba(argb)))

            override fun argb(theme: Theme): Int = (values[theme] ?: values.getValue(Theme.DEFAULT)).argb(theme)

            override fun toString(): String = name
        }

        object DividerPrimary : Named("DividerPrimary", 0x4DFFFFFF)
        object DividerSecondary : Named("DividerSecondary", 0x26FFFFFF)
        object GradientStart : Named("GradientStart", 0xFF141414)
        object GradientOverlay : Named("GradientOverlay", 0xFF000000)
        object HandleColor : Named("HandleColor", 0xFFB3B3B3)
        object ProfileNameColor : Named("ProfileNameColor", 0xFFFFFFFF)
        object TagText : Named("TagText", 0xFFB3B3B3)

        object Palette {
            val description: Color = Named("Palette.description", 0xFFB3B3B3)
        }

        companion object {
            val pageBackground: Color = Named("pageBackground", 0xFF141414)

            private fun rgba(argb: Long): z1_2 =
                z1_2((argb shr 16).toInt() and 0xFF, (argb shr 8).toInt() and 0xFF, argb.toInt() and 0xFF, (argb shr 24).toInt() and 0xFF)
        }
    }
}
