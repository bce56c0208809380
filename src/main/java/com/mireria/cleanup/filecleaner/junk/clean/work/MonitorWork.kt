/*
 * Polls every 500 ms for the permission that permissionType selects. Once that permission is held,
 * it logs an event, opens activityClass in a new task and cancels the pending CancelWork. The
 * watch state lives in static companion fields that start sets before it enqueues the job, and the
 * worker reads those fields on every tick instead of from input data.
 */
package com.mireria.cleanup.filecleaner.junk.clean.work

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.util.Analytics
import app.util.areNotificationsEnabled2
import app.util.getUsageAccessState
import app.util.isNotificationListenerEnabled
import com.mireria.cleanup.filecleaner.junk.clean.App
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class MonitorWork(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
	companion object {
		@JvmField
		var permissionType = -1;
		@JvmField
		var activityClass: Class<*>? = null

		/**
		 * Watches for permissionType to be granted, then brings activityClass back to the front.
		 * A new call replaces the watch that is running. CancelWork ends a watch that is still
		 * running after three minutes; a grant cancels CancelWork instead.
		 */
		@JvmStatic
		fun start(activityClass: Class<*>, permissionType: Int) {
			MonitorWork.activityClass = activityClass
			MonitorWork.permissionType = permissionType
			val workManager = WorkManager.getInstance(App.getContext())
			workManager.enqueueUniqueWork(
				"MonitorWork", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(MonitorWork::class.java)
			)
			// CancelWork is also replaced, so each call restarts the three-minute limit.
			workManager.enqueueUniqueWork(
				"CancelWork", ExistingWorkPolicy.REPLACE,
				OneTimeWorkRequest.Builder(CancelWork::class.java).setInitialDelay(3, TimeUnit.MINUTES).build()
			)
		}
	}

	/**
	 * Only the collector sets this; once it is true, the ticker loop exits.
	 */
	var permissionGranted = false;

	// Ticks every 500 ms until the awaited permission has been granted
	val tickFlow: Flow<Int> = flow {
		while (!permissionGranted) {
			emit(1)
			Thread.currentThread().name
			delay(500)
		}
	}

	override suspend fun doWork(): Result {
		// The buffer runs the ticker apart from the collector. If the checks fall behind, new
		// ticks are dropped instead of making the ticker wait.
		tickFlow
			.buffer(onBufferOverflow = BufferOverflow.DROP_LATEST)
			.catch { e -> e.printStackTrace() }
			.collect {
				// permissionType selects which permission is being awaited
				val hasPermission = when (permissionType) {
					10053 -> {
						// From Android 11 the check is all-files access; earlier versions check
						// WRITE_EXTERNAL_STORAGE.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							Environment.isExternalStorageManager()
						} else ContextCompat.checkSelfPermission(
							App.getContext(),
							Manifest.permission.WRITE_EXTERNAL_STORAGE
						) == PackageManager.PERMISSION_GRANTED
					}

					10054 -> areNotificationsEnabled2(App.getContext())
					10055 -> isNotificationListenerEnabled(App.getContext())
					// Only a state of 1 counts as granted.
					10056 -> getUsageAccessState(App.getContext()) == 1
					else -> false
				}
				if (hasPermission) {
					Analytics.logEvent2("STO_PERM_SUC")
					permissionGranted = true
					try {
						val context = App.getContext()
						val intent = Intent(context, activityClass).apply {
							// NEW_TASK is required because the start comes from the application
							// context, not from an activity.
							flags = Intent.FLAG_ACTIVITY_NEW_TASK
						}
						App.getContext().startActivity(intent)
						WorkManager.getInstance(applicationContext).cancelUniqueWork("CancelWork")
					} catch (e: Exception) {
						e.printStackTrace();
					}
				}
			}
		return Result.success()
	}
}
