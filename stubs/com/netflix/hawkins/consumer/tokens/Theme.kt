// Stand-in for the maker's design system: the theme that colour tokens are resolved in.
package com.netflix.hawkins.consumer.tokens

enum class Theme {
    Default;

    companion object {
        @JvmField
        val DEFAULT: Theme = Default
    }
}
