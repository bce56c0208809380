/*
 * An empty callback for any parameter that needs a () -> Unit.
 */
package app.adopen

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
