package app.util

import ug.StringPreference
import reflect.PropertyBase

class LongPrefDelegate(
    private val defaultValue: Long
) : StringPreference {

    /**
     * Key is the property name; thisRef must be an AppSettings or the cast throws.
     */
    override fun getValue(thisRef: Any, property: PropertyBase): Any {
        return (thisRef as AppSettings).prefs.getLong(property.name, defaultValue)
    }

    /**
     * Any Number is truncated to Long, so 2.7 stores 2; null throws.
     */
    override fun setValue(thisRef: Any, property: PropertyBase, value: Any?) {
        return (thisRef as AppSettings).prefs.edit().putLong(
            property.name,
            (value as Number).toLong()
        ).apply()
    }
}
