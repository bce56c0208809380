/*
 * Placeholder scan ad step whose execute returns immediately and does nothing.
 */
package app.braviro

class BraviRoScanAdFlowStub {
    suspend fun execute() {
        // No-op
    }
}
