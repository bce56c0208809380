/*
 * Backs a Float property with the prefs of its owner, which must be an AppSettings or the cast
 * throws. The key is the property name, and a missing key reads as defaultValue.
 */
package app.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FloatPrefDelegate(
    private val defaultValue: Float = 0f
) : ReadWriteProperty<Any, Float> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Float {
        return (thisRef as AppSettings).prefs.getFloat(property.name, defaultValue)
    }

    /**
     * The Float is stored under the property name.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Float) {
        return (thisRef as AppSettings).prefs.edit().putFloat(
            property.name,
            (value as Number).toFloat()
        ).apply()
    }
}
