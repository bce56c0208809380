package app.util

/**
 * Sealed with object cases only, so a when over Variant needs no else branch.
 */
sealed class Variant {
    object Alpha : Variant()
    object Beta : Variant()
    object Gamma : Variant()
}
