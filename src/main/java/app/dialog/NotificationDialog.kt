/*
 * Bottom sheet where titleText and contentLayout both call onAllowListener and iconImage closes
 * the sheet. onCreateView requires a ShadowLayout root holding btn_allow, iv_close and ll_Click,
 * and throws otherwise. onViewCreated reads the stored binding once to attach the listeners. The
 * allow paths never dismiss the sheet, so it stays open until the callback or the close icon
 * removes it.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.lihang.ShadowLayout
import app.ui.binding.ShadowItemBinding2

class NotificationDialog : BottomSheetDialogFragment() {

    private var binding: ShadowItemBinding2? = null

    private val tag: String? = NotificationDialog::class.simpleName

    var onAllowListener: ((dialog: NotificationDialog) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.layout_dialog_notification, container, false)
        binding = ShadowItemBinding2(
            root as ShadowLayout,
            ViewBindings.findChildViewById<TextView>(root, R.id.btn_allow)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.btn_allow))
                ),
            ViewBindings.findChildViewById<ImageView>(root, R.id.iv_close)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.iv_close))
                ),
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_Click)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.ll_Click))
                )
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

            it.titleText.setOnClickListener {
                onAllowListener?.also { f ->
                    f.invoke(this)
                }
            }

            // The whole content row is a second tap target for the same callback, so a tap on
            // either view reaches onAllowListener once per click.
            it.contentLayout.setOnClickListener {
                onAllowListener?.also { f ->
                    f.invoke(this)
                }
            }

            it.iconImage.setOnClickListener {
                // The state-loss variant does not throw when the host has already saved its state.
                // The cost is that the dismissal is not restored with that state.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmField
        val THEME_NONE = 0
    }
}
