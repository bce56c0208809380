package com.mireria.cleanup.filecleaner.junk.clean.result

import com.mireria.cleanup.filecleaner.junk.clean.App
import app.util.Analytics

class LargeFilesClickAction internal constructor(private val fragment: ResultFragment) : () -> Unit {
    override fun invoke() {
        // Reports itemCount as it stands at click time, then opens large files. The event is
        // logged only when enterResultFragmentCount2 is 1.
        fragment.reportItemClick(fragment.itemCount)
        fragment.openLargeFiles()
        if (App.settings.enterResultFragmentCount == 1) {
            Analytics.logEvent("FIR_RES_FEA_CLK", Pair("fun", "large"))
        }
    }
}
