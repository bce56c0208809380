/*
 * Draws the home-screen widget that shows how much junk is found and opens the junk screen when
 * tapped. Each onUpdate pass sums four size counters read from JunkManager and formats the sum
 * with AppUtils.formatSize. It then picks the background, the number and its unit, and shows a red
 * tip when a backup is due and the sum is large. It applies the same RemoteViews layout and the
 * same click intent to every widget id it is given. The other lifecycle callbacks only pass
 * through to AppWidgetProvider.
 */
package com.mireria.cleanup.filecleaner.junk.clean.shortcut

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.junk.JunkManager
import app.notify.createLoadingIntent
import app.util.AppUtils
import app.util.SubscriptionTimer

class CleanWidgetProvider : AppWidgetProvider() {

    /**
     * Only delegates to the superclass; it redraws nothing, so a widget resize keeps its current
     * views.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
    }

    /**
     * Only delegates, so the broadcast reaches onUpdate and the other callbacks through
     * AppWidgetProvider's own dispatch.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }


    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Every id gets identical content, since the sizes come from the shared JunkManager
        // counters and not from the widget id.
        appWidgetIds.forEach { appWidgetId ->
            val loadIntent = context.createLoadingIntent(27, R.id.JunkFragment, bundleOf(
                Pair(
                    "from",
                    27
                ),
            ), 9008)

            val rootView =
                RemoteViews(context.packageName, R.layout.clean_appwidget_info)

            var bg = R.drawable.ic_widget_clean_bg
            val showText: String
            val unit: String
            // Adds cache, APK, total and temp sizes, so a size counted in more than one counter is
            // counted again here.
            val totalSize =
                (JunkManager.appsCacheSize + JunkManager.apkFilesSize + JunkManager.totalSize + JunkManager.tempFilesSize)
            // A zero or negative sum keeps the plain background, shows "0" and "B", and leaves the
            // red tip's visibility as the layout sets it.
            if (totalSize > 0L) {
                // Both conditions must hold: a sum of exactly 100000 or less hides the tip even
                // when a backup is due.
                if (SubscriptionTimer.isBackupDue() && totalSize > 100000L) {
                    rootView.setViewVisibility(R.id.iv_red_tips, View.VISIBLE)
                } else {
                    rootView.setViewVisibility(R.id.iv_red_tips, View.GONE)
                }

                bg = R.drawable.ic_widget_junk_bg

                val formattedSize = AppUtils.formatSize(totalSize)
                // toInt truncates, so a formatted size of 2.7 with unit MB shows as "2" next to
                // "MB".
                showText = formattedSize.size.toInt().toString()
                unit = formattedSize.unit
            } else {
                showText = "0"
                unit = "B"
            }
            rootView.setImageViewResource(
                R.id.iv_widget_bg,
                bg
            )
            rootView.setTextViewText(R.id.tv_widget_size, showText)
            rootView.setTextViewText(R.id.tv_widget_unit, unit)
            rootView.setOnClickPendingIntent(
                R.id.fl_view,
                loadIntent
            )
            appWidgetManager.updateAppWidget(appWidgetId, rootView)
        }
    }
}
