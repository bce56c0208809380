package app.util

/**
 * Sealed with object cases only, so a when over Variant needs no else branch.
 */
sealed class Variant {
    object Alpha : Variant()
    object Beta : Variant()
    object Gamma : Variant()

    // The states under the names the charge report screen uses.
    companion object {
        val Normal: Variant = Alpha
        val Overcharged: Variant = Beta
        val Slowed: Variant = Gamma
    }
}
