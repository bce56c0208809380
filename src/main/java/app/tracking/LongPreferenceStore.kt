/*
 * Reads and stores long values in the given SharedPreferences; putLong blocks on commit and
 * returns whether it succeeded.
 */
package app.tracking

import android.content.SharedPreferences
import i4.b_2

class LongPreferenceStore(@JvmField val prefs: SharedPreferences) : b_2 {
    override fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    override fun putLong(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()
}
