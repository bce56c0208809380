package app.monitor2

/** A row of the APK list: the file and whether its package is installed on the device. */
class ApkItem(val apkInfo: ApkInfo, val installed: Boolean)
