/*
 * Asks for a permission in a dialog with a tip text the caller can set. Callers attach
 * onAllowListener and onDismissListener before showing it. The close icon goes through
 * dismissSafely, and every dismissal reaches onDismiss. isShowPending stops showSafely from adding
 * the dialog twice before the first show has taken effect.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.mireria.cleanup.filecleaner.junk.clean.R

/**
 * Permission prompt, storage access unless the caller gives another text (tipResId). The allow
 * button sets clicked and calls onAllowListener; every dismissal calls onDismissListener, which
 * reads clicked to tell an allow from a plain close.
 */
class PermissionDialog : AppCompatDialogFragment() {

    @JvmField
    var onAllowListener: ((PermissionDialog) -> Unit)? = null
    var onDismissListener: ((PermissionDialog) -> Unit)? = null
    @JvmField
    var clicked = false
    /**
     * Read only in onViewCreated, so it must be set before the dialog is shown.
     */
    @JvmField
    var tipResId = R.string.first_open_tips

    /**
     * show commits a transaction that runs later, and isAdded stays false until then; this flag
     * covers that gap.
     */
    private var isShowPending = false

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
            // Both checks must pass. A failed show clears the flag so a later call can try again.
            if (!isAdded && !isShowPending) {
                isShowPending = true
                show(fm, PermissionDialog::class.simpleName)
            }
        } catch (e: Exception) {
            isShowPending = false
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which is why it is set in onCreate.
        setStyle(STYLE_NORMAL, R.style.PermissionBottomNarrowDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewBindings.findChildViewById<TextView>(view, R.id.permission_tip_tv)?.setText(tipResId)
        ViewBindings.findChildViewById<Button>(view, R.id.permission_allow_btn)?.setOnClickListener {
            clicked = true
            // The dialog stays open here; closing it is left to onAllowListener.
            onAllowListener?.invoke(this)
        }
        ViewBindings.findChildViewById<ImageView>(view, R.id.permission_close_iv)?.setOnClickListener {
            dismissSafely()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared on every dismissal, whatever closed the dialog.
        isShowPending = false
        onDismissListener?.invoke(this)
    }

    companion object {
        @JvmField
        val THEME_NONE = 0
    }
}
