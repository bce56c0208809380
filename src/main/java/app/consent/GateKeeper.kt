/*
 * Immutable pair of a name and a boolean flag, compared by value.
 */
package app.consent

data class GateKeeper(
    val name: String,
    val value: Boolean,
)
