package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBindings
import com.mireria.cleanup.filecleaner.junk.clean.R

/**
 * Dialog shown on back from the home screen: an icon, a title (plain or styled) and two buttons,
 * each running its listener with this dialog. unusedCount tells the caller which offer it shows.
 */
class QuitDialog : AppCompatDialogFragment() {

    var iconResId = 0
    var title: String = ""
    var styledTitle: CharSequence? = null
    var confirmText: String = ""
    var cancelText: String = ""
    var onConfirmListener: ((QuitDialog) -> Unit)? = null
    var onCancelListener: ((QuitDialog) -> Unit)? = null
    var unusedCount = 0
    val dialogTag: String = "quit_dialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PermissionBottomNarrowDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_quit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (iconResId != 0) {
            ViewBindings.findChildViewById<ImageView>(view, R.id.quit_icon_iv)?.setImageResource(iconResId)
        }
        // The styled title, when set, wins over the plain one.
        ViewBindings.findChildViewById<TextView>(view, R.id.quit_title_tv)?.text = styledTitle ?: title
        ViewBindings.findChildViewById<TextView>(view, R.id.quit_confirm_tv)?.apply {
            text = confirmText
            setOnClickListener { onConfirmListener?.invoke(this@QuitDialog) ?: dismissAllowingStateLoss() }
        }
        ViewBindings.findChildViewById<TextView>(view, R.id.quit_cancel_tv)?.apply {
            text = cancelText
            setOnClickListener { onCancelListener?.invoke(this@QuitDialog) ?: dismissAllowingStateLoss() }
        }
    }
}
