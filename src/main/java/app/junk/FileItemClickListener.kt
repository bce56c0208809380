package app.junk

import android.view.View

/**
 * A file row was tapped: its check state flips, reported by its index in JunkRepository.items.
 */
class FileItemClickListener(
    private val junk: JunkInfo,
    private val adapter: JunkAdapter,
    private val holder: JunkAdapter.FileItemViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pos = JunkRepository.items.indexOfFirst { it === junk }
        if (pos < 0) return
        adapter.onChildCheckChanged?.invoke(pos, !junk.isChecked, holder.layoutPosition, junk.type)
    }
}
