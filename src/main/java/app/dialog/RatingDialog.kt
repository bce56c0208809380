/*
 * A star-rating dialog that builds its binding by hand in onCreateView and wires the rating button
 * in onViewCreated. It drops the binding in onDestroyView, so the binding is non-null only while
 * the view exists.
 */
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
 * Star rating prompt: the button hands the chosen rating to RatingClickListener (thanks toast or
 * the store page) and closes the dialog.
 */
class RatingDialog : AppCompatDialogFragment() {

    companion object {
        @JvmField
        val THEME_NONE = 0
    }

    private var binding: RatingButtonBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PermissionBottomNarrowDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_rating, container, false)
        // Each !! throws at view creation if the layout lacks that id, and the cast throws unless
        // the layout root is a FrameLayout.
        binding = RatingButtonBinding(
            view as FrameLayout,
            ViewBindings.findChildViewById<Button>(view, R.id.rating_btn)!!,
            ViewBindings.findChildViewById<ScaleRatingBar>(view, R.id.rating_bar)!!,
            ViewBindings.findChildViewById<SVGAImageView>(view, R.id.rating_svga)!!
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.actionButton.setOnClickListener(RatingClickListener(it, this, 0))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that no view is held after the view is destroyed.
        binding = null
    }

    fun showSafely(fm: FragmentManager) {
        try {
            // isAdded keeps a dialog that is already shown from being added again. An exception
            // from show, such as one thrown after the host state is saved, is printed and not
            // rethrown.
            if (!isAdded) {
                show(fm, "RatingDialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
