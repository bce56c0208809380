/*
 * Shows a full-window guide with a tip naming the app, and the screen closes when its root layout
 * is tapped. start launches it from any Context, with a flag set on the intent. attachBaseContext
 * swaps in a localized context when a language is saved and the API level is 24 or higher. If that
 * step throws any exception, the plain base context is used instead.
 */
package com.mireria.cleanup.filecleaner.junk.clean.notify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import app.locale.LocaleHelper
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R

class GuideActivity : Activity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GuideActivity::class.java)
            intent.flags = 268435456
            context.startActivity(intent)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        try {
            val lang = App.settings.language.toString()
            // With no saved language, or below API 24, the base context is attached unchanged.
            if (lang.isNotEmpty() && Build.VERSION.SDK_INT >= 24) {
                try {
                    super.attachBaseContext(LocaleHelper.getInstance().createLocalizedContext(newBase, lang))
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

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window.decorView.let {
            // This work is done in onAttachedToWindow because the decor view needs its
            // WindowManager.LayoutParams and must be attached before updateViewLayout accepts it.
            val layoutParams = it.layoutParams as WindowManager.LayoutParams
            layoutParams.width = -1
            layoutParams.height = -1
            layoutParams.gravity = 81
            windowManager.updateViewLayout(it, layoutParams)
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_guide)
        findViewById<RelativeLayout>(R.id.ll_guide).also { launchLayout ->
            findViewById<TextView>(R.id.tips_tv).text = getString(R.string.guide_tips, getString(R.string.app_name))
            launchLayout.setOnClickListener { finish() }
        }
    }
}
