/*
 * Forwards a list's size and the existing count, zero if unset, to LargeFileCounter.updateCount
 * with the backing LiveData.
 */
package app.junk.scan

import androidx.lifecycle.MutableLiveData

class FileCountTracker(val countData: MutableLiveData<Long>) : Function1<List<*>, Unit> {

    override fun invoke(list: List<*>) {
        LargeFileCounter.updateCount(
            countData.value ?: 0L,
            list.size,
            countData
        )
    }

}
