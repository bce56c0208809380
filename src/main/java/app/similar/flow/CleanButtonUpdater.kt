/*
 * Refreshes the clean button and title of the similar-photo info page whenever the selected byte
 * total changes. When invoked with the new total, it enables or disables the button frame and
 * arrow, shows or hides a Lottie background, labels the button with the formatted size, and
 * rewrites the title as the selected size over the fragment's sizeText. It then picks a check icon
 * by comparing against previousSelectedSize, which is fixed when the updater is built.
 */
package app.similar.flow

import android.view.View
import app.dialog.TextViewUtils
import app.util.AppUtils
import app.util.playLottieDefault
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarInfoFragment

class CleanButtonUpdater(
    private val fragment: SimilarInfoFragment,
    private val previousSelectedSize: Long?,
) : (Long) -> Unit {
    override fun invoke(selectedSizeCount: Long) {
        val hasSelection = selectedSizeCount > 0
        // Does nothing once the fragment's view binding is gone, so late calls after the view is
        // destroyed are harmless.
        val localBinding = fragment.binding ?: return

        localBinding.topFrame.setEnabled(hasSelection)
        localBinding.arrowIcon.setEnabled(hasSelection)
        if (hasSelection) {
            localBinding.lottieCleanClick.setVisibility(View.VISIBLE)
            localBinding.lottieCleanClick.playLottieDefault("home_btn_bg.json")
            localBinding.subtitleText.setText(fragment.getString(R.string.junk_clean_btn) + " " + AppUtils.formatSize(selectedSizeCount).fullText())
        } else {
            localBinding.lottieCleanClick.cancelAnimation()
            localBinding.lottieCleanClick.setVisibility(View.GONE)
            localBinding.subtitleText.setText(
                fragment.getString(R.string.junk_clean_btn),
            )
        }

        // The title reads the formatted selection, a slash, then fragment.sizeText; with nothing
        // selected, the formatted zero size stands in front of the slash.
        if (hasSelection) {
            TextViewUtils.appendText(
                StringBuilder().append(AppUtils.formatSize(selectedSizeCount)).append('/'),
                fragment.sizeText,
                localBinding.titleText,
            )
        } else {
            TextViewUtils.appendText(
                StringBuilder().append(AppUtils.formatSize(0L)).append('/'),
                fragment.sizeText,
                localBinding.titleText,
            )
        }

        // Equality is checked first, so a total matching previousSelectedSize shows ic_check even
        // when it is zero. For example, with previous 500, a total of 500 gives ic_check, 200
        // gives ic_junk_check_all, and 0 gives ic_uncheck; a null previous never matches.
        if (selectedSizeCount == previousSelectedSize) {
            localBinding.icon.setImageResource(R.drawable.ic_check)
        } else if (hasSelection) {
            localBinding.icon.setImageResource(R.drawable.ic_junk_check_all)
        } else {
            localBinding.icon.setImageResource(R.drawable.ic_uncheck)
        }
    }
}
