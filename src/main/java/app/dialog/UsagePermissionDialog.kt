/*
 * Shows the usage-permission prompt from dialog_usage_permission and tells its owner how it
 * closed. onCreateView binds six views into an IconButtonBinding, onViewCreated attaches click
 * listeners that receive this fragment and the code 0, and onDismiss hands dismissResult to
 * dismissCallback. An owner sets dismissCallback, and may change dismissResult, before the dialog
 * is dismissed; the value passed is whatever dismissResult holds at that moment.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.IconButtonBinding
import com.mireria.cleanup.filecleaner.junk.clean.R

class UsagePermissionDialog : AppCompatDialogFragment() {

    val dialogTag = UsagePermissionDialog::class.simpleName

    private var binding: IconButtonBinding? = null
    /**
     * Called from onDismiss with this dialog and dismissResult; if it is left null, dismissal
     * reports nothing.
     */
    var dismissCallback: ((dialog: UsagePermissionDialog, result: Int) -> Unit)? = null
    @JvmField
    var dismissResult: Int = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PermissionBottomNarrowDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_usage_permission, container, false)
        // missingId always names the view about to be looked up, so when a lookup fails the
        // exception below reports that view's resource name. The first id missing in the order
        // cancel, enable, icon, tip, second tip, title is the one reported.
        var missingId = R.id.cancel_btn
        val cancelButton = ViewBindings.findChildViewById<ImageView>(view, R.id.cancel_btn)
        if (cancelButton != null) {
            missingId = R.id.enable_btn
            val enableButton = ViewBindings.findChildViewById<Button>(view, R.id.enable_btn)
            if (enableButton != null) {
                missingId = R.id.icon_iv
                val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon_iv)
                if (icon != null) {
                    missingId = R.id.tv_tip
                    val tip = ViewBindings.findChildViewById<TextView>(view, R.id.tv_tip)
                    if (tip != null) {
                        missingId = R.id.tv_tip_two
                        val tipTwo = ViewBindings.findChildViewById<TextView>(view, R.id.tv_tip_two)
                        if (tipTwo != null) {
                            missingId = R.id.tv_title
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                            if (title != null) {
                                // The cast assumes the layout root is a FrameLayout; any other
                                // root type throws ClassCastException.
                                val root = view as FrameLayout
                                binding = IconButtonBinding(root, cancelButton, enableButton, icon, tip, tipTwo, title)
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke(this, dismissResult)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a binding there are no views to wire, so listeners are only attached after a
        // successful onCreateView.
        val binding = binding ?: return
        binding.actionButton.setOnClickListener(SettingsClickListener(this, 0))
        binding.iconImage.setOnClickListener(GuideClickListener(this, 0))
    }

    companion object {
        @JvmField
        val defaultMode = 0
    }
}
