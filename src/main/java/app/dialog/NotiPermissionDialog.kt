/*
 * Permission dialog that reports clicks on its two text views to onActionClick with an index.
 * Neither click dismisses the dialog. onCreateView requires a FrameLayout root and all four child
 * views, and it throws a NullPointerException naming any view that is missing. onViewCreated then
 * attaches the listeners to the binding that onCreateView stored.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBindings
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.lihang.ShadowLayout
import app.ui.binding.FramedTextPairBinding

class NotiPermissionDialog : AppCompatDialogFragment() {

    private var binding: FramedTextPairBinding? = null

    @JvmField
    val tag: String? = NotiPermissionDialog::class.simpleName

    var onActionClick: ((dialog: NotiPermissionDialog, index: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PermissionBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.noti_manager_perm_dlg, container, false)
        // The icon and shadow views are required for the binding to be built, but no listener is
        // set on them here.
        binding = FramedTextPairBinding(
            root as FrameLayout,
            ViewBindings.findChildViewById<ImageView>(root, R.id.iv_icon)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.iv_icon))),
            ViewBindings.findChildViewById<ShadowLayout>(root, R.id.sh_icon)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.sh_icon))),
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_view)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_view))),
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_cancel)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_cancel)))
        )
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also {

            // subtitleText sends index 0 and titleText sends index 1. With onActionClick null,
            // both clicks are ignored.
            it.subtitleText.setOnClickListener {view ->
                onActionClick?.also { f ->
                    f.invoke(this, 0)
                }
            }

            it.titleText.setOnClickListener {view ->
                onActionClick?.also { f ->
                    f.invoke(this, 1)
                }
            }
        }
    }
}
