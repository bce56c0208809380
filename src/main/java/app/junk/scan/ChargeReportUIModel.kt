/*
 * Wraps a ChargeEntity2 and estimates charge time per level gained.
 */
package app.junk.scan

import battery2.ChargeEntity2

data class ChargeReportUiModel(
    val entity: ChargeEntity2
) {
    fun estimateRemaining(chargeEntity: ChargeEntity2?):Long {
        // Uses timeFull at 100% and endTime otherwise. For example, startTime 1000, endTime 5000,
        // startLevel 40 and level 60 give 4000 / 20 = 200.
        val referenceTime = if (chargeEntity!!.level >= 100) {
            chargeEntity.timeFull
        } else {
            chargeEntity.endTime
        }
        // Prevents division by zero when the level has not changed.
        if (chargeEntity.level == chargeEntity.startLevel) return 0L
        return  (referenceTime - chargeEntity.startTime) /
                (chargeEntity.level - chargeEntity.startLevel)
    }
}
