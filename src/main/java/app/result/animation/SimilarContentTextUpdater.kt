/*
 * Animator callback that writes the current count into binding.resultTipsTv by filling the
 * result_similar_content string resource with the value.
 */
package app.result.animation

import app.ui.binding.SpeedTestResultBinding
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment

internal class SimilarContentTextUpdater(
    private val binding: SpeedTestResultBinding,
    private val fragment: ResultFragment,
) : (Number) -> Unit {

    override fun invoke(number: Number) {
        // toInt drops the fraction, so an animated value of 2.9 shows as 2.
        val intValue = number.toInt()
        binding.resultTipsTv.text =
            fragment.getString(R.string.result_similar_content, intValue.toString())
    }
}
