/*
 * Hands LargeFileCounter.update the LiveData's value, or zero when it has none, plus the summed
 * file sizes.
 */
package app.junk.scan

import androidx.lifecycle.MutableLiveData

class TotalSizeUpdaterB(private val totalSizeLiveData: MutableLiveData<Long>) : (List<FcFile>) -> Unit {
    override fun invoke(list: List<FcFile>) {
        LargeFileCounter.update(totalSizeLiveData.value ?: 0L, list.sumOf { it.size }, totalSizeLiveData)
    }
}
