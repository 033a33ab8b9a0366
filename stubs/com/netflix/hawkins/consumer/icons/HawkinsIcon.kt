// Stand-in for the maker's design-system icons: each icon is a plain framework drawable, the same at every size.
package com.netflix.hawkins.consumer.icons

import androidx.annotation.DrawableRes

enum class HawkinsIcon(@DrawableRes private val drawable: Int) {
    HandleIcon(android.R.drawable.ic_menu_myplaces);

    /** Drawable for the default size. */
    @DrawableRes
    fun a(): Int = drawable

    /** Drawable for a custom size. */
    @DrawableRes
    fun b(): Int = drawable

    /** Drawable for the extra-small size. */
    @DrawableRes
    fun c(): Int = drawable

    /** Drawable for the small size. */
    @DrawableRes
    fun d(): Int = drawable
}
