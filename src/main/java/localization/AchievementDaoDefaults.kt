package localization

import android.content.Context
import locale.LocaleConfigurations
import java.util.Locale

/** The locale the library's screens are shown in (the current profile's language, else the device's). */
object AchievementDaoDefaults {
    @JvmStatic
    fun getLocale(context: Context): Locale = LocaleConfigurations.localize(context).resources.configuration.locales[0]
}
