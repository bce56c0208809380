/*
 * A WorkManager job that calls NotificationHelper2.refreshNotification with 0 and always reports
 * success.
 */
package com.mireria.cleanup.filecleaner.junk.clean.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notify.NotificationHelper2

class BackupWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
	override fun doWork(): Result {
		NotificationHelper2.refreshNotification(0L);
		return Result.success()
	}
}
