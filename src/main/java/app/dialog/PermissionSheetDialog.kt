/*
 * Permission sheet whose two text views report clicks to onResult as index 1 or 2; no click
 * dismisses it. showSafely and dismissSafely guard show and dismiss with isShowPending. The flag
 * is cleared again in dismissSafely, in onDismiss and after a failed show. showAndAwait returns at
 * once when the sheet is not added or not visible. Otherwise it stores a callback that onDismiss
 * runs, which resumes the waiting coroutine. onDismiss therefore drives both the pending flag and
 * any waiter.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.TextPairBinding

class PermissionSheetDialog : AppCompatDialogFragment() {

    private var binding: TextPairBinding? = null

    private val tag: String? = PermissionSheetDialog::class.simpleName

    @JvmField
    var onResult: ((dialog: PermissionSheetDialog, index: Int) -> Unit)? = null
    
    /** 标记对话框是否正在显示过程中 */
    private var isShowPending = false
    
    /** 对话框关闭时的回调，用于 showAndAwait 等待关闭 */
    private var onDismissCallback: (() -> Unit)? = null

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
            if (!isAdded && !isShowPending) {
                isShowPending = true
                // The event is logged after show, so a throwing show records nothing. The pending
                // flag blocks a repeat show until the committed transaction has attached the
                // fragment.
                show(fm, tag)
                app.util.Analytics.logEvent2("RT_POP")
            }
        } catch (e: Exception) {
            isShowPending = false
            e.printStackTrace()
        }
    }
    
    /**
     * 对话框正在显示时，等待其关闭后返回 true；
     * 未显示时立即返回 true
     */
    suspend fun showAndAwait(): Boolean {
        // The result is always true. The only difference is whether the call waits for onDismiss.
        return kotlinx.coroutines.suspendCancellableCoroutine { continuation ->
            if (!isAdded || !isVisible) {
                continuation.resumeWith(Result.success(true))
                return@suspendCancellableCoroutine
            }
            
            // The callback clears itself after resuming, so a later onDismiss cannot resume the
            // same continuation twice.
            onDismissCallback = { 
                continuation.resumeWith(Result.success(true))
                onDismissCallback = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PermissionBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_back, container, false)
        val tvCancel =
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_cancel) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_cancel))
            )
        val tvView =
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_view) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_view))
            )
        // The argument order decides which view becomes title and which becomes summary, and so
        // which click sends index 1 and which sends 2.
        binding = TextPairBinding(root as FrameLayout, tvView, tvCancel)
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowPending = false
        // The flag is reset first, so showSafely works again by the time any waiter resumes.
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also {
            // Index 1 is sent by tv_cancel and index 2 by tv_view, as the callers read them (1
            // close, 2 confirm). Neither click dismisses the dialog.
            it.summary.setOnClickListener { view ->
                onResult?.also { f ->
                    f.invoke(this, 1)
                }
            }

            it.title.setOnClickListener {view ->
                onResult?.also { f ->
                    f.invoke(this, 2)
                }
            }
        }
    }

    companion object {
        @JvmField
        val THEME_NONE = 0
        @JvmField
        val RESULT_CODE = 0
    }
}

/** The sheet under the names some callers give it. */
typealias BackDialog = PermissionSheetDialog
typealias BatteryOptimizationSheet = PermissionSheetDialog
