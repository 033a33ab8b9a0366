package locale

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LanguageStore
import java.util.Locale

object LocaleConfigurations {
    /** Whether [locale] is written right to left. */
    @JvmStatic
    fun isRtl(locale: Locale): Boolean =
        TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL

    /** Sets [locale] on [configuration] (left as it is when there is none) and returns it. */
    @JvmStatic
    fun applyLocale(configuration: Configuration, locale: Locale?): Configuration {
        if (locale != null) {
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
        }
        return configuration
    }

    /** A context whose resources are in the language chosen for the current profile. */
    @JvmStatic
    fun localize(context: Context): Context {
        if (NetflixPlatformProvider.getNetflixPlatform() == null) {
            return context
        }
        val locale = LanguageStore.getInstance(context).getCurrentLocale().locale
        return context.createConfigurationContext(applyLocale(Configuration(context.resources.configuration), locale))
    }
}
