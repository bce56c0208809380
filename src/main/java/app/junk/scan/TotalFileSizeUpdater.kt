package app.junk.scan

import androidx.lifecycle.MutableLiveData

class TotalFileSizeUpdater(
    private val sizeLiveData: MutableLiveData<Long>
) : (List<FcFile>) -> Unit {
    /**
     * Sets the summed byte size, e.g. 100 + 250 = 350; an empty list posts 0.
     */
    override fun invoke(fcFiles: List<FcFile>) {
        var total = 0L
        fcFiles.forEach { file ->
            total += file.size
        }
        sizeLiveData.value = total
    }

}
