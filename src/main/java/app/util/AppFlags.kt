package app.util

import androidx.collection.LruCache
import app.junk.scan.AppIcon

/**
 * App-wide flags kept in memory for the current process (nothing here is persisted).
 */
object AppFlags {
    // VIP status and the background state, as some callers read them here.
    val isPro: Boolean get() = com.mireria.cleanup.filecleaner.junk.clean.App.settings.vipStatus
    val isVip: Boolean get() = com.mireria.cleanup.filecleaner.junk.clean.App.settings.vipStatus
    val adsDisabled: Boolean get() = com.mireria.cleanup.filecleaner.junk.clean.App.settings.vipStatus
    val showMainFirst: Boolean get() = com.mireria.cleanup.filecleaner.junk.clean.App.settings.vipStatus
    val popVipPage: Boolean get() = com.mireria.cleanup.filecleaner.junk.clean.App.settings.vipStatus
    var inBackground: Boolean
        get() = com.mireria.cleanup.filecleaner.junk.clean.App.inBackground
        set(value) { com.mireria.cleanup.filecleaner.junk.clean.App.inBackground = value }

    // Icons of the launcher apps, by package name, from the last startScanApps run.
    @JvmField var appIconCache: LruCache<String, AppIcon>? = null
    var appScanResult: LruCache<String, AppIcon>?
        get() = appIconCache
        set(value) { appIconCache = value }
    @JvmField var lastResult: Any? = null

    // Ads
    @JvmField var openAdEnabled = true
    @JvmField var pendingAd = false
    @JvmField var adsInitialized = false
    @JvmField var adsInitStarted = false
    @JvmField var mobileAdsInitCalled = false
    @JvmField var interstitialAllowed = false
    @JvmField var skipAd = false

    // Where the current flow came from
    @JvmField var guideMode = false
    @JvmField var guideClean = false
    @JvmField var fromGuide = false
    @JvmField var isFromNotice = false
    @JvmField var homeNotiEnabled = false
    @JvmField var isSubs = false

    // Leaving the app for settings or another app
    @JvmField var requestingAccess = false
    @JvmField var awaitingSettings = false
    @JvmField var awaitingSettingsReturn = false
    @JvmField var returnedFromSettings = false
    @JvmField var leavingForSettings = false
    @JvmField var settingsOpenedFromGuide = false
    @JvmField var guidePermissionClicked = false
    @JvmField var permissionRequested = false
    @JvmField var notificationRequested = false
    @JvmField var storageGranted = false
    @JvmField var isLeavingApp = false
    @JvmField var launchedExternalApp = false
    @JvmField var openedExternally = false
    @JvmField var openingExternalActivity = false
    @JvmField var skipLockOnResume = false
    @JvmField var showLock = false

    // Page and scan state
    @JvmField var active = false
    @JvmField var enabled = false
    @JvmField var pendingResult = false
    @JvmField var scanActive = false
    @JvmField var scanStarted = false
    @JvmField var scanPageVisible = false
    @JvmField var isHaveScan = false
    @JvmField var restoring = false
    @JvmField var boostScannedShown = false
    @JvmField var speedTestShown = false

    // Deep clean: go straight back to the main screen after a scan, home to refresh its sizes,
    // and the scan steps reached
    @JvmField var returnToMainDirectly = false
    @JvmField var homeNeedsRefresh = false
    @JvmField var firstStepDone = false
    @JvmField var secondStepDone = false
    @JvmField var thirdStepDone = false
    @JvmField var fourthStepDone = false
}

/** The flags under the name some callers read the restore state from. */
typealias RestoreState = AppFlags
