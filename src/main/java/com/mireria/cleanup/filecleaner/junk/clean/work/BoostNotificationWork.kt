/*
 * Shows follow-up notifications while the app stays in the background: a junk notification after
 * 10 seconds, then a battery notification 290 seconds later. Each wait ends the job early if
 * App.inBackground is false.
 */
package com.mireria.cleanup.filecleaner.junk.clean.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.notify.NotificationHelper
import com.mireria.cleanup.filecleaner.junk.clean.App
import kotlinx.coroutines.delay

class BoostNotificationWork(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
	override suspend fun doWork(): Result {
		try {
			delay(10 * 1000L)
			if (!App.inBackground) {
				return Result.success()
			}
			NotificationHelper.showJunkNoti(2006)

			delay(50 * 1000L)
			if (!App.inBackground) {
				return Result.success()
			}

			delay(240 * 1000L)
			if (!App.inBackground) {
				return Result.success()
			}
			NotificationHelper.showBatteryNotification(2006)
		} catch (e: Exception) {
			e.printStackTrace();
		}
		// Success is also returned after a caught exception, so this job never reports failure.
		return Result.success()
	}
}
