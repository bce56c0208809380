package com.mireria.cleanup.filecleaner.junk.clean.vip

import android.os.Bundle
import android.view.View
import app.dialog.MainClickListener
import app.dialog.SettingsClickListener
import app.junk.scan.BaseActivity
import app.result.animation.ClickListener
import app.util.Analytics
import com.mireria.cleanup.filecleaner.junk.clean.R

/**
 * Subscription offer page, opened from the settings tab and, with the extra "from_pop", from the
 * offers shown on leaving a job. Subscribe, restore and privacy go through the shared click
 * listeners; only billing can turn VIP on (PurchaseCallback closes the page when it does).
 */
class VipActivity : BaseActivity() {
    var fromPop = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip)
        fromPop = intent?.getBooleanExtra("from_pop", false) ?: false
        if (fromPop) {
            Analytics.logEvent2("VIP_POP_SHOW")
        }
        findViewById<View>(R.id.vip_close_iv).setOnClickListener { finish() }
        findViewById<View>(R.id.vip_go_btn).setOnClickListener(ClickListener(this, 1))
        findViewById<View>(R.id.vip_restore_tv).setOnClickListener(SettingsClickListener(this, 4))
        findViewById<View>(R.id.vip_privacy_tv).setOnClickListener(MainClickListener(this, 4))
    }

    companion object {
        const val DEFAULT_SOURCE = 0
        const val initMarker = 0
    }
}
