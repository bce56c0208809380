/*
 * LinearLayoutManager whose canScrollVertically always returns false, so its RecyclerView cannot
 * scroll vertically itself.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.large

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class LarFilesLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
