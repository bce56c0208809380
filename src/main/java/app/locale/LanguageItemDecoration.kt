/*
 * Adds 85 dp of bottom spacing under the last language row and sets its other offsets to zero. All
 * other rows keep the default offsets.
 */
package app.locale

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.mireria.cleanup.filecleaner.junk.clean.language.LanguageFragment

class LanguageItemDecoration(
    private val fragment: LanguageFragment,
    private val recyclerView: RecyclerView
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        
        // The last index comes from fragment.languages, not from the adapter, so both must hold
        // the same number of items.
        if (parent.getChildAdapterPosition(view) == fragment.languages.size - 1) {
            outRect.top = 0
            outRect.bottom = dpToPx(recyclerView.context, 85f).toInt()
            outRect.left = 0
            outRect.right = 0
        }
    }
}
