package app.util

/**
 * Sealed with object cases only, so a when over Variant needs no else branch.
 */
sealed class Variant {
    object Alpha : Variant()
    object Beta : Variant()
    object Gamma : Variant()

    // The states under the names the charge report screen uses. Getters, not stored values: a
    // stored value would be read while the first-touched case is still being initialised (null).
    companion object {
        val Normal: Variant get() = Alpha
        val Overcharged: Variant get() = Beta
        val Slowed: Variant get() = Gamma
    }
}
