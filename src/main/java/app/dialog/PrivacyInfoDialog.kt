/*
 * Shows a privacy note whose confirm text first runs onConfirmListener and then closes the dialog.
 * The listener must be set before the tap.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBindings
import com.mireria.cleanup.filecleaner.junk.clean.R

/**
 * Privacy note with one button; the button runs onConfirmListener with this dialog and closes it.
 */
class PrivacyInfoDialog : AppCompatDialogFragment() {

    var onConfirmListener: ((PrivacyInfoDialog) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.PermissionBottomNarrowDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_privacy_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewBindings.findChildViewById<TextView>(view, R.id.privacy_confirm_tv)?.setOnClickListener {
            onConfirmListener?.invoke(this)
            // Called after the listener, so the listener still sees the dialog added. Allowing
            // state loss avoids the exception a plain dismiss throws once the host state is saved.
            dismissAllowingStateLoss()
        }
    }
}
