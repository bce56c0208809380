package com.mireria.cleanup.filecleaner.junk.clean

import android.os.Bundle
import app.junk.scan.BaseActivity

/** Hosts the navigation graph; its start is MainFragment. Deep links from createLoadingIntent land here. */
class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
