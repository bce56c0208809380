package com.mireria.cleanup.filecleaner.junk.clean.result

import com.mireria.cleanup.filecleaner.junk.clean.App
import app.util.Analytics

class LargeFilesClickAction internal constructor(private val fragment: ResultFragment) : () -> Unit {
    override fun invoke() {
        // Reports clickCount as it stands at click time, then opens large files. The event is
        // logged only when enterResultFragmentCount is 1.
        fragment.logResultClick(fragment.clickCount)
        fragment.navigateLargeFiles()
        if (App.settings.enterResultFragmentCount == 1) {
            Analytics.logEvent("FIR_RES_FEA_CLK", Pair("fun", "large"))
        }
    }
}
