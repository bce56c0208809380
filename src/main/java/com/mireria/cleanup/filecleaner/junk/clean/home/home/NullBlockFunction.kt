/*
 * A two-argument callback that takes a PrivacyInfoDialog and an Int and does nothing.
 */
package com.mireria.cleanup.filecleaner.junk.clean.home.home

import app.dialog.PrivacyInfoDialog

// Callback that does nothing
object NullBlockFunction : Function2<PrivacyInfoDialog, Int, Unit> {
    override fun invoke(p1: PrivacyInfoDialog, p2: Int) {
    }
}
