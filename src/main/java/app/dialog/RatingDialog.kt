package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.ui.binding.RatingButtonBinding
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.opensource.svgaplayer.SVGAImageView
import com.willy.ratingbar.ScaleRatingBar

/**
 * Rating prompt from the settings tab and the home screen: five stars and a rate button.
 * RatingClickListener stores that the user rated, opens the store page for more than four stars
 * (a thanks toast otherwise) and closes the dialog.
 */
class RatingDialog : AppCompatDialogFragment() {

    private var binding: RatingButtonBinding? = null

    fun showSafely(fm: FragmentManager) {
        try {
            if (!isAdded) {
                show(fm, RatingDialog::class.simpleName)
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
        val root = inflater.inflate(R.layout.dialog_rating, container, false)
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )
        binding = RatingButtonBinding(
            root as FrameLayout,
            ViewBindings.findChildViewById<Button>(root, R.id.rating_btn) ?: throw missingView(R.id.rating_btn),
            ViewBindings.findChildViewById<ScaleRatingBar>(root, R.id.rating_bar) ?: throw missingView(R.id.rating_bar),
            ViewBindings.findChildViewById<SVGAImageView>(root, R.id.rating_svga) ?: throw missingView(R.id.rating_svga)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.actionButton.setOnClickListener(RatingClickListener(it, this, 0))
        }
    }

    companion object {
        const val THEME_NONE = 0
    }
}
