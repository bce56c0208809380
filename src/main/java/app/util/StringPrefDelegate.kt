/*
 * Keeps a nullable String property in the prefs of the owning AppSettings under the property name.
 * An absent key reads as defaultValue, and any owner other than AppSettings fails the cast.
 */
package app.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringPrefDelegate(
    private val defaultValue: String = ""
) : ReadWriteProperty<Any, String?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): String? {
        return (thisRef as AppSettings).prefs.getString(property.name, defaultValue)
    }

    /**
     * Null is handed to putString as it is.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        return (thisRef as AppSettings).prefs.edit().putString(
            property.name,
            (value as String?)
        ).apply()
    }
}
