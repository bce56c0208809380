/*
 * Result listener that ignores every request key and bundle it gets.
 */
package com.mireria.cleanup.filecleaner.junk.clean.result

import android.os.Bundle

internal object NoOpResultListener : (String, Bundle) -> Unit {
    override fun invoke(p1: String, p2: Bundle) = Unit
}
