package app.toast

import android.content.Context
import android.widget.Toast

/**
 * Short toast for the click listeners and billing callbacks (imported by them also as
 * ui.ToastHelper and toast.ToastUtils). A null context shows nothing.
 */
object ToastHelper {
    @JvmStatic
    fun show(context: Context?, text: CharSequence?) {
        if (context == null) return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
