/*
 * Shows a dialog from dialog_wifi with two text buttons, retry_btn and stop_btn. onCreateView
 * binds them into a SimpleTextItemBinding. onViewCreated gives each a click listener built with
 * this fragment and its own code, 1 or 2, and onDismiss notifies dismissCallback with no result.
 * WifiDismissAction fits dismissCallback's type and clears it after one use.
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
import androidx.viewbinding.ViewBindings
import app.ui.binding.SimpleTextItemBinding
import app.ui.click.FragmentClickHandler
import app.scan.FragmentActionClickListener
import com.mireria.cleanup.filecleaner.junk.clean.R

class WifiDialog : AppCompatDialogFragment() {

  val dialogTag = WifiDialog::class.simpleName

  private var binding: SimpleTextItemBinding? = null
  var actionCallback: ((dialog: WifiDialog, buttonId: Int) -> Unit)? = null
  var dismissCallback: (() -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.WifiBottomSheetDialogTheme)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.dialog_wifi, container, false)
    // missingId tracks the view being looked up, so the exception names retry_btn or stop_btn,
    // whichever is absent first.
    var missingId = R.id.retry_btn
    val retryButton = ViewBindings.findChildViewById<TextView>(view, R.id.retry_btn)
    if (retryButton != null) {
      missingId = R.id.stop_btn
      val stopButton = ViewBindings.findChildViewById<TextView>(view, R.id.stop_btn)
      if (stopButton != null) {
        val root = view as LinearLayout
        binding = SimpleTextItemBinding(root, retryButton, stopButton)
        return root
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Runs after the superclass has handled dismissal; a WifiDismissAction set here resumes its
    // waiting coroutine and then removes itself.
    dismissCallback?.invoke()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val binding = binding ?: return
    binding.primaryText.setOnClickListener(FragmentClickHandler(this, 1))
    binding.secondaryText.setOnClickListener(FragmentActionClickListener(this, 2))
  }

  companion object
}
