package app.toast

import android.content.Context
import android.widget.Toast

/**
 * Short toasts from screens that may already have lost their context (a null context shows
 * nothing).
 */
object ToastHelper {
    @JvmStatic
    fun show(context: Context?, text: String) {
        if (context == null) return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
