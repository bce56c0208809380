package app.junk.scan

import androidx.lifecycle.y_2

class TotalFileSizeUpdater(
    private val sizeLiveData: y_2<Long>
) : (List<FcFile>) -> Unit {
    /**
     * Posts the summed byte size, e.g. 100 + 250 = 350; an empty list posts 0.
     */
    override fun invoke(fcFiles: List<FcFile>) {
        var total = 0L
        fcFiles.forEach { file ->
            total += file.size
        }
        sizeLiveData.k(total)
    }

}
