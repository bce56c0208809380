/*
 * A lazily created singleton that holds the process-wide language choice. It also builds a Context
 * whose resources use a given language tag.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import java.util.Locale

class LocaleHelper {
    
    companion object {
        /**
         * SYNCHRONIZED means only one instance is created, even when several threads access it
         * first at the same time.
         */
        private val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LocaleHelper()
        }
        
        @JvmStatic
        fun getInstance(): LocaleHelper {
            return sharedInstance
        }
    }
    
    fun createLocalizedContext(context: Context, languageCode: String): Context {
        val resources: Resources = context.resources
        val locale = Locale.forLanguageTag(languageCode)
        val config: Configuration = Configuration(resources.configuration)
        
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
        
        return context.createConfigurationContext(config)
    }
    
    fun moveToTop(list: MutableList<LanguageItem>, language: String): Unit {
        val languageIndex = if (list.map { it.language }.contains(language)) {
            list.indexOfFirst { it.language == language }
        } else {
            list.indexOfFirst { it.language == "en" }
        }
        
        if (languageIndex >= 0) {
            // For example, moving "de" in [en, fr, de] removes index 2 and inserts it at the
            // front, giving [de, en, fr].
            list.add(0, list.removeAt(languageIndex))
        }
    }
    
    @JvmField
    var languageTag: String = ""
    @JvmField
    var languageName: String = ""
}
