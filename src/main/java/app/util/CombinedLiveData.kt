/*
 * Emits combine(a, b) whenever either source changes, but only while both sources hold non-null
 * values. Until then, and whenever either source is null, the previous combined value stays.
 */
package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class CombinedLiveData<T1, T2, R>(
    src1: LiveData<T1>,
    src2: LiveData<T2>,
    combine: (T1, T2) -> R
) :
    MediatorLiveData<R>() {
    init {
        addSource(src1) { value: T1 ->
            if (value != null && src2.value != null) {
                this.value = combine(value, src2.value!!)
            }
        }
        addSource(src2) { value: T2 ->
            if (src1.value != null && value != null) {
                this.value = combine(src1.value!!, value)
            }
        }
    }
}
