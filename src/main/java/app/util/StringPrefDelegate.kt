package app.util

import ug.StringPreference
import reflect.PropertyBase

class StringPrefDelegate(
    private val defaultValue: String
) : StringPreference {

    /**
     * Key is the property name; thisRef must be an AppSettings or the cast throws.
     */
    override fun getValue(thisRef: Any, property: PropertyBase): Any? {
        return (thisRef as AppSettings).prefs.getString(property.name, defaultValue)
    }

    /**
     * Null passes the cast and is handed to putString; any non-String value throws.
     */
    override fun setValue(thisRef: Any, property: PropertyBase, value: Any?) {
        return (thisRef as AppSettings).prefs.edit().putString(
            property.name,
            (value as String?)
        ).apply()
    }
}
