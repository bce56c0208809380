/*
 * Shows a cleaning result dialog that, once resumed, reveals the footer and plays a Lottie file.
 * If cleanedSize is positive it runs a 1600 ms float animation over the formatted size; otherwise
 * it shows the cleaning string. It then calls onCleaned and dismisses itself. onCreateView builds
 * the FrameFooterBinding that onViewCreated uses for the whole sequence. cleanedSize and onCleaned
 * are read only when that work runs, so callers must set them before the fragment is resumed.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.util.AppUtils
import app.util.launchFloatAnimator
import app.util.playLottieDefault
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.FrameFooterBinding
import app.ui.binding.SizeCardBinding

class CleaningDialog : AppCompatDialogFragment() {

    private var binding: FrameFooterBinding? = null

    val dialogTag: String? = CleaningDialog::class.simpleName

    var onCleaned: ((dialog: CleaningDialog) -> Unit)? = null

    /**
     * Passed to AppUtils.formatSize. Zero or a negative value skips the animation and shows
     * R.string.cleaning instead.
     */
    var cleanedSize: Long = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ApkFilesCleaningDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_cleaning, container, false)
        // Creating the view throws a NullPointerException naming R.id.included when that child is
        // missing. The cast below also throws unless the root is a FrameLayout.
        val includeSizeLayout =
            ViewBindings.findChildViewById<View>(root, R.id.included) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.included))
            )
        binding = FrameFooterBinding(
            root as FrameLayout,
            SizeCardBinding.bind(includeSizeLayout)
        )
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    override fun onStart() {
        super.onStart()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also {

            // Nothing runs until the lifecycle reaches resumed, and the block is suspended again
            // while it falls below that state.
            lifecycleScope.launchWhenResumed {

                launch(Dispatchers.IO) {

                    launch(Dispatchers.Main) {

                        binding?.footer?.contentLayout?.visibility = View.VISIBLE
                        binding?.footer?.sizeAnimation?.playLottieDefault("notify_clean.json")
                        binding?.let { current ->
                            val sizeArray = AppUtils.formatSize(cleanedSize)
                            val decimalFormat = DecimalFormat("0.00")
                            // With cleanedSize 0 the else branch runs. A positive value passes
                            // sizeArray.size, 0f and 1600 ms to launchFloatAnimator, and
                            // ProgressTextUpdater writes each update as two-decimal text followed
                            // by sizeArray.unit.
                            if (cleanedSize > 0) {
                                this@CleaningDialog.launchFloatAnimator(
                                    sizeArray.size, 0f, 1600L,
                                    onUpdate = ProgressTextUpdater(current, decimalFormat, sizeArray.unit)
                                )
                            } else {
                                current.footer.sizeText.text =
                                    getString(R.string.cleaning)
                            }
                        }
                    }

                    // This matches the 1600 ms given to the animator, so onCleaned fires after
                    // that span instead of at once.
                    delay(1600L)
                    launch(Dispatchers.Main) {

                        // The callback runs before dismissal, while the dialog is still attached.
                        // isAdded skips dismiss once the fragment is gone, and any exception from
                        // dismiss is only printed.
                        onCleaned?.also { f ->
                            f.invoke(this@CleaningDialog)
                        }
                        try {
                            if (isAdded) {
                                this@CleaningDialog.dismiss()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
