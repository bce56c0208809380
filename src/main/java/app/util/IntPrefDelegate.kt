/*
 * Stores an Int property in the prefs of the owning AppSettings, keyed by the property name. Any
 * other owner fails the cast, and an absent key reads as defaultValue.
 */
package app.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPrefDelegate(
    private val defaultValue: Int = 0
) : ReadWriteProperty<Any, Int> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        return (thisRef as AppSettings).prefs.getInt(property.name, defaultValue)
    }

    /**
     * The Int is stored under the property name.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        return (thisRef as AppSettings).prefs.edit().putInt(
            property.name,
            (value as Number).toInt()
        ).apply()
    }
}
