/*
 * Backs a Boolean AppSettings property with its prefs, keyed by the property's own name, so
 * renaming the property changes the stored key; unset keys read as defaultValue.
 */
package app.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Boolean Preference Delegate for SharedPreferences
 */
class BooleanPreferenceDelegate(private val defaultValue: Boolean = false) : ReadWriteProperty<AppSettings, Boolean> {
    
    override fun getValue(thisRef: AppSettings, property: KProperty<*>): Boolean {
        return thisRef.prefs.getBoolean(property.name, defaultValue)
    }
    
    override fun setValue(thisRef: AppSettings, property: KProperty<*>, value: Boolean) {
        thisRef.prefs.edit().putBoolean(property.name, value).apply()
    }
}
