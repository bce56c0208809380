/*
 * Coroutine body that toasts the widget failure tip when the fragment still has a context, then
 * calls applyPageState whether or not the toast was shown.
 */
package com.mireria.cleanup.filecleaner.junk.clean.result

import com.mireria.cleanup.filecleaner.junk.clean.R
import kotlinx.coroutines.CoroutineScope
import app.toast.ToastHelper

class StartCheckWidgetCoroutine internal constructor(val fragment: ResultFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.context
        if (context != null) ToastHelper.show(
            context,
            context.getString(R.string.widget_show_fail_tips)
        )
        fragment.applyPageState()
    }
}
