/*
 * Keeps a Long property in the prefs of its AppSettings owner under the property name. Reads fall
 * back to defaultValue when the key is absent, and any other owner type fails the cast.
 */
package app.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPrefDelegate(
    private val defaultValue: Long = 0L
) : ReadWriteProperty<Any, Long> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Long {
        return (thisRef as AppSettings).prefs.getLong(property.name, defaultValue)
    }

    /**
     * The Long is stored under the property name.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        return (thisRef as AppSettings).prefs.edit().putLong(
            property.name,
            (value as Number).toLong()
        ).apply()
    }
}
