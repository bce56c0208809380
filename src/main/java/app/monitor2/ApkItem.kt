package app.monitor2

/**
 * A row of the APK list: the file, and whether it is checked for deletion (files of installed
 * packages start out checked).
 */
class ApkItem(@JvmField val data: ApkInfo, @JvmField var isChecked: Boolean)
