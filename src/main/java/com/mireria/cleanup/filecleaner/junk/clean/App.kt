package com.mireria.cleanup.filecleaner.junk.clean

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import androidx.work.Configuration
import com.opensource.svgaplayer.SVGAParser
import com.tenjin.android.TenjinSDK
import app.util.BatteryPrefs
import app.junk.scan.ActivityTracker
import com.mireria.cleanup.filecleaner.junk.clean.notify.data.database.AppDatabase
import com.mireria.cleanup.filecleaner.junk.clean.notify.LoadingActivity

class App : Application(), Configuration.Provider {

    // Activities being shown, filled by app.junk.scan.ActivityTracker.
    val activities: MutableList<Activity> = mutableListOf()

    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        settings = BatteryPrefs(this)
        database = Room.databaseBuilder(this, AppDatabase::class.java, "app_database").build()
        // Registers the battery receiver, so samples are taken whenever the process runs.
        battery2.BatteryLevelManager.getInstance()
        // Package added/removed are implicit broadcasts: since Android 8 only a receiver registered at run time gets them.
        val packages = android.content.IntentFilter().apply { addAction(android.content.Intent.ACTION_PACKAGE_ADDED); addAction(android.content.Intent.ACTION_PACKAGE_REMOVED); addDataScheme("package") }
        val packageReceiver = com.mireria.cleanup.filecleaner.junk.clean.notify.receiver.NotificationReceiver()
        if (android.os.Build.VERSION.SDK_INT >= 33) registerReceiver(packageReceiver, packages, RECEIVER_EXPORTED) else registerReceiver(packageReceiver, packages)
        // Keeps App.activities: every created activity but MainActivity and FirstOpenActivity.
        registerActivityLifecycleCallbacks(ActivityTracker(this))
        // The app counts as in the background while none of its activities is started.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                // LoadingActivity, opened from a notification, asks whether the app was in the
                // background when it opened (to start the service or hand it to BackupWorker); the
                // screen it opens next clears the flag.
                if (activity !is LoadingActivity) inBackground = false
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
                inBackground = startedActivities <= 0
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    // Library manifests are not merged, so WorkManager is configured on demand from here.
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        lateinit var instance: App

        @get:JvmName("appContext")
        val context: Context
            get() = instance

        // The same context under the names Java and some Kotlin callers use.
        @JvmStatic
        fun getContext(): Context = instance

        fun context(): Context = instance

        // Made in onCreate, so each Application instance has its own (tests start a new one each time).
        @JvmStatic
        lateinit var settings: BatteryPrefs
            private set

        lateinit var database: AppDatabase
            private set

        val notificationManager: NotificationManagerCompat by lazy { NotificationManagerCompat.from(instance) }

        @JvmField
        var inBackground = true

        // SVGA decoder shared by the screens that play .svga assets.
        val storageHelper: SVGAParser by lazy { SVGAParser(instance) }

        // Attribution SDK that Analytics also reports to; nothing connects it here.
        var sdk: TenjinSDK? = null

        // Set by AppOpenAdManager when its ad is clicked.
        var firstLaunchPending = false
    }
}
