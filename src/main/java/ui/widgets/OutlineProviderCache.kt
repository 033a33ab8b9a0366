/*
 * Shares one ViewOutlineProvider per shape across views, keyed by a string built from the shape
 * parameters. Providers read the view on each getOutline call, so one instance can serve many
 * views. Entries are never removed, so the map grows by one per new radius.
 */
package ui.widgets

import android.view.View
import android.view.ViewOutlineProvider

object OutlineProviderCache {
    val providerCache : LinkedHashMap<String , ViewOutlineProvider> = LinkedHashMap()
    private fun buildCacheKey(topPadding : Int? = null , includeTopPadding : Boolean? = null , includeBottomPadding : Boolean? = null) : String{
        // Nulls print as "null", so the pill key is "nullnulltrue" and radius 12 gives
        // "12falsenull"; the different last part keeps the two kinds apart.
        return "$topPadding$includeTopPadding$includeBottomPadding"
    }
    fun applyPillOutline(view : View){
        val cacheKey = buildCacheKey(includeBottomPadding = true)
        var cachedOutlineProvider = providerCache[cacheKey]
        if(cachedOutlineProvider == null){
            cachedOutlineProvider = PillOutlineProvider()
            providerCache[cacheKey] = cachedOutlineProvider
        }
        view.clipToOutline = true
        view.outlineProvider = cachedOutlineProvider
    }
    fun applyRoundedOutline(view : View , cornerRadius : Int){
        var cachedOutlineProvider : ViewOutlineProvider? = null
        // A radius of 0 or less sets the provider to null and leaves clipToOutline as it was.
        if(cornerRadius > 0){
            val cacheKey = buildCacheKey(cornerRadius , false)
            cachedOutlineProvider = providerCache[cacheKey]
            if(cachedOutlineProvider == null){
                cachedOutlineProvider = InsetOutlineProvider(false , cornerRadius , false)
                providerCache[cacheKey] = cachedOutlineProvider
            }
        }
        if(cachedOutlineProvider != null){
            view.clipToOutline = true
        }
        view.outlineProvider = cachedOutlineProvider
    }
}
