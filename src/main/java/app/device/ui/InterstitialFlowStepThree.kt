package app.device.ui

/**
 * Satisfies the suspend step type; invoking it never suspends and has no side effects.
 */
class InterstitialFlowStepThree : suspend () -> Unit {
    // Completes immediately without doing any work.
    override suspend fun invoke() {
    }
}
