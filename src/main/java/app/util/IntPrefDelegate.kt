package app.util

import ug.StringPreference
import reflect.PropertyBase

class IntPrefDelegate(
    private val defaultValue: Int
) : StringPreference {

    override fun getValue(thisRef: Any, property: PropertyBase): Any {
        // Key is the property name; thisRef must be an AppSettings or the cast throws.
        return (thisRef as AppSettings).prefs.getInt(property.name, defaultValue)
    }

    /**
     * Any Number is truncated to Int, so 3.9 stores 3; null throws.
     */
    override fun setValue(thisRef: Any, property: PropertyBase, value: Any?) {
        return (thisRef as AppSettings).prefs.edit().putInt(
            property.name,
            (value as Number).toInt()
        ).apply()
    }
}
