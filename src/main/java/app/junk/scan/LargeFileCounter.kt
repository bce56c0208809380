package app.junk.scan

import androidx.lifecycle.MutableLiveData

/**
 * Running totals of the file scan's observers: each list that arrives adds its byte size
 * (update) or its item count (updateCount) to what the LiveData already holds.
 */
object LargeFileCounter {
    fun update(current: Long, added: Long, liveData: MutableLiveData<Long>) {
        liveData.value = current + added
    }

    fun updateCount(current: Long, count: Int, liveData: MutableLiveData<Long>) {
        liveData.value = current + count
    }
}
