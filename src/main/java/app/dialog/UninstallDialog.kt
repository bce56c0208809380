/*
 * Shows a dialog built from the dialog_uninstall layout, whose root must be a FrameLayout holding
 * a Lottie view with id loading. onCreateView wraps those views in a DualFrameBinding.
 * onViewCreated then waits for the STARTED state before making the binding's content frame
 * visible.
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
import app.ui.binding.DualFrameBinding
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.R

class UninstallDialog : AppCompatDialogFragment() {

  val logTag = UninstallDialog::class.simpleName

  private var binding: DualFrameBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.ApkFilesCleaningDialogTheme)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.dialog_uninstall, container, false)
    val root = view as FrameLayout
    // A missing loading view fails here with the resource name of its id, rather than later as a
    // null binding field.
    val loading = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loading)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.loading))
    binding = DualFrameBinding(root, root, loading)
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
    if (binding != null) {
      // launchWhenStarted suspends the block until the fragment's lifecycle is at least STARTED,
      // so the frame only appears once the dialog is being shown.
      lifecycleScope.launchWhenStarted {
        binding?.contentFrame?.visibility = View.VISIBLE
      }
    }
  }
}
