/*
 * Sets the LiveData to how many files each list holds, not their byte total.
 */
package app.junk.scan

import androidx.lifecycle.MutableLiveData

class FileCountUpdater(private val totalSizeLiveData: MutableLiveData<Long>) : (List<FcFile>) -> Unit {
    override fun invoke(list: List<FcFile>) {
        totalSizeLiveData.value = list.size.toLong()
    }
}
