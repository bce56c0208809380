/*
 * One row's display name, its mutable check flag, and its language value.
 */
package app.locale

data class LanguageItem(
    val languageName: String,
    var isCheck: Boolean = false,
    val language: String
)
