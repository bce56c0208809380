/*
 * Stops the "MonitorWork" unique job. MonitorWork.start schedules this job three minutes ahead to
 * limit how long a permission watch runs.
 */
package com.mireria.cleanup.filecleaner.junk.clean.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.WorkManager

class CancelWork(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

	override suspend fun doWork(): Result {
		try {
			WorkManager.getInstance(applicationContext).cancelUniqueWork("MonitorWork")
		} catch (_: Exception) {}
		return Result.success()
	}
}
