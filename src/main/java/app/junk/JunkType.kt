/*
 * Junk kinds that pick a row's group title and icon in the adapter.
 */
package app.junk

enum class JunkType{
    APP_CACHE,
    APP_RESIDUAL,
    APK,
    TEMP,
    LOG,
    AD,
    SYSTEM_CACHE,
    NULL,
}
