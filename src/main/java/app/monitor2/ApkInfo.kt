package app.monitor2

/** An APK file found on storage: its path, the package it installs, file name and size. */
data class ApkInfo(
    val path: String,
    val packageName: String,
    val name: String,
    val size: Long
)
