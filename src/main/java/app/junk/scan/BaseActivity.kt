/*
 * Base activity that applies the saved language to each subclass's context and draws its layout
 * beneath a transparent status bar with dark icons. It also registers itself in ActivityRegistry,
 * so that finishTrackedActivities can close it.
 */
package app.junk.scan

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import app.locale.LocaleHelper
import androidx.appcompat.app.AppCompatActivity
import com.mireria.cleanup.filecleaner.junk.clean.App
import java.lang.ref.WeakReference

open class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        // Apply locale to this activity
        try {
            val s = App.settings.language.toString()
            // Locale wrapping is tried only on API 24 (N) and above with a non-empty language.
            // Every failure path falls back to newBase, so super.attachBaseContext runs exactly
            // once.
            if (s.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    val context = LocaleHelper.getInstance().createLocalizedContext(newBase, s)
                    super.attachBaseContext(context)
                } catch (e: Exception) {
                    super.attachBaseContext(newBase)
                }
            } else {
                super.attachBaseContext(newBase)
            }
        } catch (e: Exception) {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // transparent status bar with dark icons, layout drawn beneath it
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // LIGHT_STATUS_BAR gives dark icons, and LAYOUT_FULLSCREEN lets content extend under the
        // bar.
        window.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        ActivityRegistry.activityRefs.add(WeakReference(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches by referent identity, so only this activity's entry is removed; entries that
        // were already cleared stay in the list.
        ActivityRegistry.activityRefs.removeAll { it.get() == this }
    }
}
