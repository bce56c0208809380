/*
 * Holds the app's persisted settings (flags, timestamps, counters, a few strings and floats) as
 * properties of one object over a private SharedPreferences file named "bat_data". Each setting is
 * a Kotlin delegated property whose type follows its delegate class, and several delegates are
 * constructed with a starting argument such as true, 2, -1 or an empty string. The closing block
 * adds alias properties delegated to this::target references, so an alias read or write runs the
 * target's getter or setter and both names share one stored value. It also adds no-argument
 * functions that return a stored flag. AppSettings names the same class.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Takes the Context only to open the preferences file; it is not kept as a field, so the object
 * holds no reference to an Activity passed in.
 */
class BatteryPrefs(context: Context) {

    /**
     * Context.getSharedPreferences returns one cached instance per file name within a process, so
     * separate BatteryPrefs objects read and write the same data; MODE_PRIVATE limits the file to
     * this app's user ID.
     */
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("bat_data", Context.MODE_PRIVATE)

    /** The preferences file under the name the preference delegates read. */
    val prefs: SharedPreferences get() = sharedPreferences

    /**
     * Delegates built with no argument take whatever default the delegate class declares, while
     * those passed true, false, 2 and so on state their starting value explicitly.
     */
    var isPrivacyPolicyEnable by BooleanPreferenceDelegate()

    var isFirstEnterSplash by BooleanPreferenceDelegate()

    var isFirstInSplash by BooleanPreferenceDelegate(true)

    var showHomeChargingTips by BooleanPreferenceDelegate(false)

    var isChargingTipsLocked by BooleanPreferenceDelegate()

    var isFirstLoadAd by BooleanPreferenceDelegate(true)

    var hasBatteryOpt by BooleanPreferenceDelegate()

    /**
     * Times are kept as Long: every setting here whose name ends in Time or Timestamp, aliases
     * included, goes through LongPrefDelegate.
     */
    var batteryOptTime by LongPrefDelegate()

    var lastUsedBattery by LongPrefDelegate()

    var mireRiaTime by LongPrefDelegate()

    var mireRiaItemTime by LongPrefDelegate()

    var boostRedItemTime by LongPrefDelegate()

    var batterySaverTime by LongPrefDelegate()

    var virusTime by LongPrefDelegate()

    var notificationTime by LongPrefDelegate()

    var chargingIconTime by LongPrefDelegate()

    var batteryChargingTime by LongPrefDelegate()

    var chargingNotification by LongPrefDelegate()

    var cpuCoolerTime by LongPrefDelegate()

    var hasBraviRo by BooleanPreferenceDelegate()

    var braviRoTime by LongPrefDelegate()

    var similarTime by LongPrefDelegate()

    var imageCompressionTime by LongPrefDelegate()

    var notifyTime by LongPrefDelegate()
    var isNotifyCollectEnable by BooleanPreferenceDelegate(true)
    var isFirstUseNotifyCollect by BooleanPreferenceDelegate()
    var isCanHighPowerExitPowerSaveNotification by BooleanPreferenceDelegate()
    var isCanLowPowerEnterPowerSaveNotification by BooleanPreferenceDelegate()
    var isInPowerSave by BooleanPreferenceDelegate()
    var isRating by BooleanPreferenceDelegate()
    /**
     * Counters such as this one are Int-typed through IntPrefDelegate; compare
     * ramNotificationPopCount further down, which stores a count as Long.
     */
    var enterBraviRoScanCount by IntPrefDelegate()
    var enterBatterySaverScanCount by IntPrefDelegate()
    var isNeedShowLowPower by BooleanPreferenceDelegate()
    var admobClickCount by IntPrefDelegate()
    var admobClickTime by LongPrefDelegate()
    var latestChargeReportTimestamp by LongPrefDelegate()
    var isNeedShowUpwardGuidance by BooleanPreferenceDelegate()
    var isNeedShowWallpaperGuidance by BooleanPreferenceDelegate()
    /**是否可以显示壁纸引导栏*/
    var isShowWallpaperGuidance by BooleanPreferenceDelegate()
    var isShowNotificationGuidance by BooleanPreferenceDelegate()
    var isNotificationGuidanceShowing by BooleanPreferenceDelegate()
    var isFirstClickStart by BooleanPreferenceDelegate()
    var userIntoCount by IntPrefDelegate()

    var chargingPower by IntPrefDelegate()
    var chargingStartTime by LongPrefDelegate()
    var chargingLog by BooleanPreferenceDelegate()

    var isFirstIntoMain by BooleanPreferenceDelegate(true)
    var photoGuide by BooleanPreferenceDelegate(true)

    var isChargingWidget by BooleanPreferenceDelegate(true)
    var chargingWidgetKey by StringPrefDelegate()
    var chargingWidgetIndex by IntPrefDelegate()

    var chargingSwitch by BooleanPreferenceDelegate()
    var showUsb by BooleanPreferenceDelegate()

    var firstInstallStartStatus by BooleanPreferenceDelegate()

    var checkedSound by IntPrefDelegate()

    var isCanPlayChargingSound by BooleanPreferenceDelegate()

    /**
     * Passed an empty string explicitly, while chargingWidgetKey above is built without an
     * argument and takes the delegate's own default.
     */
    var language by StringPrefDelegate("")
    var languageName by StringPrefDelegate("")

    /**
     * One of three Int settings constructed with an argument: 2 here, -1 for lastOpenShowNoti and
     * 1 for clickResultFirstItem.
     */
    var powerSaveMode by IntPrefDelegate(2)
    var uninstallReminderNotificationEnable by BooleanPreferenceDelegate(true)
    var notifyReminderNotificationEnable by BooleanPreferenceDelegate(true)
    var overheatReminderNotificationEnable by BooleanPreferenceDelegate(true)
    var chargingReminderNotificationEnable by BooleanPreferenceDelegate(true)
    var timeLeftReminderNotificationEnable by BooleanPreferenceDelegate(true)
    var lowPowerLevelReminderNotificationEnable by BooleanPreferenceDelegate(true)
    var installReminderNotificationEnable by BooleanPreferenceDelegate(true)
    var cleanupReminderNotificationEnable by BooleanPreferenceDelegate(true)
    var virusReminderNotificationEnable by BooleanPreferenceDelegate(true)
    var speedupReminderNotificationEnable by BooleanPreferenceDelegate(true)
    var chargingReportReminderNotificationEnable by BooleanPreferenceDelegate(true)
    var dialogQuitShowTime by LongPrefDelegate()
    var perDayFirstVirusScanTimestamp by LongPrefDelegate()

    var junkNotificationPopTime by LongPrefDelegate()
    var junkUsedTime by LongPrefDelegate()
    var isFirstShowJunkTips by BooleanPreferenceDelegate()

    var virusNotificationPopTime by LongPrefDelegate()
    var virusUsedTime by LongPrefDelegate()
    var isFirstInVirus by BooleanPreferenceDelegate(true)
    var isVirusScanAgree by BooleanPreferenceDelegate(true)
    var needSendMireRiaNotificationFirstInstall by BooleanPreferenceDelegate(true)
    var chargeNotificationTimestamp by LongPrefDelegate()

    var ramNotificationTimestamp by LongPrefDelegate()
    var ramNotificationClickTimestamp by LongPrefDelegate()
    var ramNotificationPopTimestamp by LongPrefDelegate()
    /**
     * Stored as Long, so code that compares or adds it to the Int counters nearby needs a
     * conversion.
     */
    var ramNotificationPopCount by LongPrefDelegate()
    var firstInstallAppTime by LongPrefDelegate()
    var lastUpdateAppTime by LongPrefDelegate()
    var enterResultFragmentCount by IntPrefDelegate()
    var enterResultFragmentCountInDay by IntPrefDelegate()
    var enterResultFragmentTimeInDay by LongPrefDelegate()
    var isTemperatureUnitC by BooleanPreferenceDelegate(true)
    var notificationPopTime by LongPrefDelegate()
    var adImpressionCount by IntPrefDelegate()
    var adImpressionAnalyticsIndex by IntPrefDelegate()
    var adImpressionTimestamp by LongPrefDelegate()
    var adRequestCount24Hour by IntPrefDelegate()
    var adRequestAnalyticsIndex24Hour by IntPrefDelegate()
    var adImpressionCount24Hour by IntPrefDelegate()
    var adImpressionAnalyticsIndex24Hour by IntPrefDelegate()
    var overheatedNotificationTimestamp by LongPrefDelegate()
    var appManagerNotificationPopTime by LongPrefDelegate()
    var appManagerUsedTime by LongPrefDelegate()
    var largeFilesNotificationPopTime by LongPrefDelegate()
    var largeFilesUsedTime by LongPrefDelegate()
    var largeFilesEndTime by LongPrefDelegate()
    var deepCleanNotificationPopTime by LongPrefDelegate()
    var deepCleanUsedTime by LongPrefDelegate()
    var deepCleanTime by LongPrefDelegate()
    /**
     * These are the only two Float settings; scanRatio in the alias block reads and writes
     * threshold.
     */
    var chargingFloatValue by FloatPrefDelegate()
    var threshold by FloatPrefDelegate()
    var isShowBootBatteryGuide by BooleanPreferenceDelegate()
    var isShowBootNotification by BooleanPreferenceDelegate()
    var isPurchased by BooleanPreferenceDelegate()
    var clockPlaySound by BooleanPreferenceDelegate(true)
    var clockShowDate by BooleanPreferenceDelegate(true)
    /**
     * Built with true: the flip clock opens on its guide until the guide has been passed once.
     */
    var clockShowGuide by BooleanPreferenceDelegate(true)
    var isOpenAutoClean by BooleanPreferenceDelegate()
    var isFirstInAutoClean by BooleanPreferenceDelegate(true)
    var isOpenAutoCleanNotificationEnable by BooleanPreferenceDelegate()
    var isOpenAutoCleanNotification by BooleanPreferenceDelegate()
    var isShowAutoCleanGuide by BooleanPreferenceDelegate(true)

    /**
     * Constructed with -1; lastOpenAdType below is the same stored value under another name.
     */
    var lastOpenShowNoti by IntPrefDelegate(-1)
    var needFirst by BooleanPreferenceDelegate(true)
    var clickResultFirstItem by IntPrefDelegate(1)
    var addWidget by BooleanPreferenceDelegate()
    var addShortcut by BooleanPreferenceDelegate()
    var fromResultFragmentCount by IntPrefDelegate()
    var isFirstSend by BooleanPreferenceDelegate(true)
    var isFirstReport by BooleanPreferenceDelegate(true)


    var notiGuideShowTimes by IntPrefDelegate()
    var notiGuideUpdateTime by LongPrefDelegate()
    var isFirstGoNoti by BooleanPreferenceDelegate(true)

    var vipStatus by BooleanPreferenceDelegate()
    var vipExpTime by LongPrefDelegate()

    var vipShowTimes by IntPrefDelegate()
    var vipShowTime by LongPrefDelegate()

    var firstShowNotiGuide by BooleanPreferenceDelegate(true)

    var isMaxEnable by BooleanPreferenceDelegate(true)
    var enterAppTimes by IntPrefDelegate()
    var isFirstStop by BooleanPreferenceDelegate(true)
    var lastFirstType by IntPrefDelegate()
    var lastNativeType by IntPrefDelegate()
    var isFirstShowRedJunk by BooleanPreferenceDelegate(true)
    var appMonitorTime by LongPrefDelegate()
    var appMonitorShow by BooleanPreferenceDelegate()

    var isPrivacyAgreed by BooleanPreferenceDelegate()

    var isSafetyPrivacyShown by BooleanPreferenceDelegate()

    var lastSafetyScan by LongPrefDelegate()
    var lastSafetyFileScan by LongPrefDelegate()

    var secondaryCounter by IntPrefDelegate()
    var secondaryCounterTime by LongPrefDelegate()
    var isFirstEnterBattery by BooleanPreferenceDelegate(true)

    // The same settings under the names some first-commit callers read and write.
    var vipStatus2 by this::vipStatus
    /**
     * Plain function that evaluates vipStatus on every call rather than holding a copy.
     */
    fun isVip() = vipStatus
    var firstShowNotiGuide2 by this::firstShowNotiGuide
    var enterResultFragmentCount2 by this::enterResultFragmentCount
    var enterResultFragmentTime by this::enterResultFragmentTimeInDay
    var isFirstGoNoti2 by this::isFirstGoNoti
    var photoGuide2 by this::photoGuide
    /**
     * An is-prefixed Boolean gets a JVM setter named without the prefix, so isInPowerSave's setter
     * is already setInPowerSave; renaming this setter avoids two identical JVM signatures in one
     * class.
     */
    @set:JvmName("setInPowerSaveAlias")
    var inPowerSave by this::isInPowerSave
    /**
     * Keeps the Int type of lastOpenShowNoti and shares its stored value.
     */
    var lastOpenAdType by this::lastOpenShowNoti
    var interShowCount by this::adImpressionCount24Hour
    var interShowTotal by this::adImpressionCount
    var lastInterShowTime by this::adImpressionTimestamp
    var lastSubCheck by this::deepCleanTime
    /**
     * lastSyncTime and verificationTimestamp further down both forward to batterySaverTime, so
     * writing either one changes the other as well.
     */
    var lastSyncTime by this::batterySaverTime
    var lastFcmPush by this::imageCompressionTime
    var lastScanTime by this::braviRoTime
    var lastFullCheck by this::similarTime
    var lastCleaner by this::largeFilesEndTime
    /**
     * lastLeakCheck and firstVisitToDeviceInfoPage both forward to lastUsedBattery, so all three
     * names read one Long.
     */
    var lastLeakCheck by this::lastUsedBattery
    var isLegacyUser by this::isPurchased
    var subExpiryMs by this::vipExpTime
    var resultCountPref by this::fromResultFragmentCount
    var launchCount by this::enterAppTimes
    /**
     * shortcutCreated and addShortCut both forward to addShortcut; addShortCut differs from it
     * only in letter case, which Kotlin and the JVM treat as distinct names.
     */
    var shortcutCreated by this::addShortcut
    var addShortCut by this::addShortcut
    var junkFirstShown by this::isFirstShowRedJunk
    var ratingShown by this::isRating
    var guideShownCount by this::notiGuideShowTimes
    var tempUnitCelsius by this::isTemperatureUnitC
    /**
     * Float-typed because threshold is built with FloatPrefDelegate.
     */
    var scanRatio by this::threshold
    var firstVisitToDeviceInfoPage by this::lastUsedBattery
    var verificationTimestamp by this::batterySaverTime
    var showBoostNotification by this::needSendMireRiaNotificationFirstInstall
    /**
     * isHighPriority and isFirstRun both return needFirst, so they always agree with each other
     * and with that flag.
     */
    fun isHighPriority() = needFirst
    fun isFirstRun() = needFirst
    fun isAppItemVisited() = appMonitorShow
    fun isClockEnabled() = clockShowDate
    fun isNotifyEnabled() = isNotifyCollectEnable
    fun isNotifyCollectEnabled() = isNotifyCollectEnable
}

/** The settings class under the name the preference delegates were written against. */
typealias AppSettings = BatteryPrefs
