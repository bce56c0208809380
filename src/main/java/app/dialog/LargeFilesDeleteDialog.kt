/*
 * Confirmation dialog that shows message as its title and forwards its two buttons to
 * onCancelClicked and onDeleteConfirmed; neither button dismisses it. showSafely and dismissSafely
 * wrap the fragment's show and dismiss. The isShowPending flag blocks a second show until the
 * first transaction has attached the fragment. The flag is cleared in dismissSafely, in onDismiss
 * and when show throws. message is copied only once, in onViewCreated, so it must be set before
 * the view is created.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.TripleTextBinding

class LargeFilesDeleteDialog : AppCompatDialogFragment() {

    private var binding: TripleTextBinding? = null

    private val tag: String? = LargeFilesDeleteDialog::class.simpleName

    var onDeleteConfirmed: ((dialog: LargeFilesDeleteDialog) -> Unit)? = null
    var onCancelClicked: ((dialog: LargeFilesDeleteDialog) -> Unit)? = null

    /** 标记对话框是否正在显示过程中 */
    private var isShowPending = false

    @JvmField
    var message: String = ""

    /** The name some callers use for [dismissSafely]. */
    fun close() = dismissSafely()

    fun dismissSafely() {
        try {
            isShowPending = false
            if (isAdded) {
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showSafely(fm: FragmentManager) {
        try {
            // isAdded alone is not enough, because show commits a transaction that runs later.
            // Without the pending flag, two quick calls would both see isAdded as false. The
            // analytics event is logged before show, so it is recorded even if show throws.
            if (!isAdded && !isShowPending) {
                isShowPending = true
                app.util.Analytics.logEvent2("DEL_POP")
                show(fm, tag)
            }
        } catch (e: Exception) {
            isShowPending = false
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PermissionBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_large_files_delete, container, false)
        binding = TripleTextBinding(
            root as LinearLayout,
            ViewBindings.findChildViewById<TextView>(root, R.id.title_tv)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.title_tv))),
            ViewBindings.findChildViewById<TextView>(root, R.id.cancel_btn)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.cancel_btn))),
            ViewBindings.findChildViewById<TextView>(root, R.id.delete_btn)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.delete_btn)))
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old views. onCreateView builds a fresh one before the
        // next onViewCreated reads it.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowPending = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A click on secondText reports cancel and a click on thirdText reports delete. When the
        // matching callback is null, the click does nothing.
        binding?.also {binding ->
            binding.titleTv.text = message
            binding.secondText.setOnClickListener {
                onCancelClicked?.also { f ->
                    f.invoke(this)
                }
            }
            binding.thirdText.setOnClickListener {
                onDeleteConfirmed?.also { f ->
                    f.invoke(this)
                }
            }
        }
    }
}

/** The dialog under the name some callers give it. */
typealias ConfirmDialog = LargeFilesDeleteDialog
