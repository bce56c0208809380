package com.mireria.cleanup.filecleaner.junk.clean.braviro

import android.view.View

class BraviRoCleanViewUpdate(
    private val fragment: BraviRoCleanFragment
) {
    suspend fun run() {
        if (fragment.isLoading) {
            fragment.binding?.svgView?.visibility = View.VISIBLE
        } else {
            fragment.binding?.svgView?.visibility = View.GONE
        }

        // Whatever isLoading was, svgView ends up hidden before the result screen opens.
        fragment.binding?.svgView?.visibility = View.GONE
        BraviRoCleanFragment.openResultAfterDialog(fragment)
    }
}
