package app.util

import ug.StringPreference
import reflect.PropertyBase

class FloatPrefDelegate(
    private val defaultValue: Float
) : StringPreference {

    override fun getValue(thisRef: Any, property: PropertyBase): Any {
        // Key is the property name; thisRef must be an AppSettings or the cast throws.
        return (thisRef as AppSettings).prefs.getFloat(property.name, defaultValue)
    }

    /**
     * Any Number is narrowed to Float; a null or non-numeric value throws.
     */
    override fun setValue(thisRef: Any, property: PropertyBase, value: Any?) {
        return (thisRef as AppSettings).prefs.edit().putFloat(
            property.name,
            (value as Number).toFloat()
        ).apply()
    }
}
