/*
 * When the user leaves the result screen, this dialog offers the feature chosen by resultType.
 * onViewCreated maps resultType to a title, an icon and a navigation action id, and puts the title
 * and icon into the shared quit layout. It hands the action id to the listener of the view button,
 * while the other button gets a fixed listener. resultType and junkSize are read only in
 * onViewCreated, so they must be set before the view is created.
 */
package app.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBindings
import app.util.AppUtils
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment
import kotlin.jvm.internal.Ref

/**
 * Dialog shown on back from the result screen: it offers once more the feature the result screen
 * recommends (resultType). The view button reports that feature's navigation action (0 for the
 * widget), the other button reports 2 (go home); onActionListener acts on it.
 */
class ResultExitDialog : AppCompatDialogFragment() {

    /**
     * A value outside the listed cases leaves the title empty, shows no new icon and leaves the
     * action at 0.
     */
    var resultType = 0
    /**
     * Used only for resultType 2, where a value above 0 selects the title that includes the
     * formatted size.
     */
    var junkSize = 0L

    /**
     * Shown at most once per result screen.
     */
    var hasShown = false
    val dialogTag: String = "result_exit_dialog"

    @JvmField
    var onActionListener: ((ResultExitDialog, Int) -> Unit)? = null

    private var isShowPending = false

    /**
     * Dismisses only while the dialog is added; an exception from dismiss is printed and not
     * rethrown.
     */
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PermissionBottomNarrowDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses the quit dialog's layout, so the views below are its quit_* ids.
        return inflater.inflate(R.layout.dialog_quit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A mutable box for the chosen action id, handed to the view button's listener.
        val itemGo = Ref.IntRef()
        var iconRes = 0
        val title: CharSequence
        when (resultType) {
            2 -> {
                title = if (junkSize > 0) {
                    // With junkSize above 0, the formatted size is filled into the HTML string and
                    // its markup is rendered; at 0 the plain text is used.
                    Html.fromHtml(getString(R.string.dialog_quit_title_junk_clean_has_permission, AppUtils.formatSize(junkSize).toString()))
                } else {
                    getString(R.string.dialog_quit_title_junk_clean_no_permission)
                }
                itemGo.element = R.id.action_ResultFragment_to_JunkFragment
                iconRes = R.drawable.ic_home_junk_clean
            }
            3 -> {
                title = getString(R.string.dialog_quit_title_battery_info)
                itemGo.element = R.id.action_ResultFragment_to_DeviceScanFragment
                iconRes = R.drawable.ic_home_battery_saver
            }
            5 -> {
                title = getString(R.string.dialog_quit_title_large_file)
                itemGo.element = R.id.action_ResultFragment_to_LargeFilesScanFragment
                iconRes = R.drawable.ic_home_large_files
            }
            6 -> {
                title = getString(R.string.dialog_quit_title_similar)
                itemGo.element = R.id.action_ResultFragment_to_SimilarScanFragment
                iconRes = R.drawable.ic_main_similar
            }
            8 -> {
                title = getString(R.string.dialog_quit_title_deep_clean)
                itemGo.element = R.id.action_ResultFragment_to_AlsaLorScanFragment
                iconRes = R.drawable.ic_home_full_clean
            }
            9 -> {
                title = getString(R.string.dialog_quit_title_compress)
                // photoGuide chooses the compression guide screen over going straight to the
                // compression scan.
                itemGo.element = if (App.settings.photoGuide) {
                    R.id.action_ResultFragment_to_ImageCompressionGuideFragment
                } else {
                    R.id.action_ResultFragment_to_ImageCompressionScanFragment
                }
                iconRes = R.drawable.ic_result_photo
            }
            11 -> {
                title = getString(R.string.dialog_quit_title_widget)
                // The widget offer has no navigation action, and 0 marks that.
                itemGo.element = 0
                iconRes = R.drawable.ic_result_widget
            }
            ResultFragment.NOTIFY_TYPE -> {
                title = getString(R.string.dialog_quit_title_notify)
                itemGo.element = R.id.action_ResultFragment_to_NotifyGuideFragment
                iconRes = R.drawable.ic_home_notification
            }
            else -> title = ""
        }
        // When no type matched, the icon from the layout stays.
        if (iconRes != 0) {
            ViewBindings.findChildViewById<ImageView>(view, R.id.quit_icon_iv)?.setImageResource(iconRes)
        }
        ViewBindings.findChildViewById<TextView>(view, R.id.quit_title_tv)?.text = title
        // The cancel text goes on quit_confirm_tv and the view text on quit_cancel_tv; each
        // listener follows the visible text, not the id name.
        ViewBindings.findChildViewById<TextView>(view, R.id.quit_confirm_tv)?.apply {
            text = getString(R.string.cancel)
            setOnClickListener(MainClickListener(this@ResultExitDialog, 0))
        }
        ViewBindings.findChildViewById<TextView>(view, R.id.quit_cancel_tv)?.apply {
            text = getString(R.string.view)
            setOnClickListener(ExpandClickListener(this@ResultExitDialog, itemGo, 0))
        }
    }

    companion object {
        const val THEME_NONE = 0
    }
}
