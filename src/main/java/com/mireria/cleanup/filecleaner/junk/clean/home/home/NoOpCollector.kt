/*
 * Supplies a battery refresher whose refresh returns at once, so registering it with the battery
 * manager triggers no work.
 */
package com.mireria.cleanup.filecleaner.junk.clean.home.home

import battery2.BatteryRefresher

class NoOpCollector : BatteryRefresher {
    override suspend fun refresh() = Unit
}
