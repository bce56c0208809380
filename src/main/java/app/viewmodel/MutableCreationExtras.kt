/*
 * Copies the given extras' entries when constructed, then lets callers read and add entries by
 * key; set replaces any value already stored under that key.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    @Suppress("Unused")
    constructor() : this(CreationExtras.Empty)

    override fun <T> get(key: CreationExtras.Key<T>): T? {
        return map[key] as T?
    }

    fun <T> set(key: CreationExtras.Key<T>, t: T) {
        map[key] = t
    }
}
