/*
 * Decides from a large-file total whether the result card offers large-file cleanup. It shows a
 * size message and button only when the total is big enough and mireRiaTime is not within the last
 * 15 minutes; otherwise it hides the card. Showing the card also increments the fragment's
 * clickCount and sets the click action.
 */
package com.mireria.cleanup.filecleaner.junk.clean.result

import android.text.Html
import android.view.View
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.util.AppUtils
import java.text.SimpleDateFormat
import java.util.Date

class LargeFilesResultAction internal constructor(
    private val view: ResultItemView,
    private val fragment: ResultFragment
) : (Long) -> Unit {
    override fun invoke(largeSize: Long) {
        val fileSizeResult = AppUtils.formatSize(largeSize)
        var showLarge = false
        if (largeSize > 0) {
            val mireRiaTime = App.settings.mireRiaTime
            var cleanedRecently = false
            // A zero mireRiaTime skips the check, so cleanedRecently stays false.
            if (mireRiaTime != 0L) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                val currentDate = Date(System.currentTimeMillis())
                val mireRiaDate = Date(mireRiaTime)
                // Formatting then parsing cuts both times to whole minutes in the default time
                // zone. For example, now 10:14:59 and a stored 10:00:30 become 10:14 and 10:00, a
                // gap of 14 minutes.
                val d1 = dateFormat.parse(dateFormat.format(currentDate))!!
                val d2 = dateFormat.parse(dateFormat.format(mireRiaDate))!!
                val gap = d1.time - d2.time
                // Total minutes elapsed since the last junk clean
                val min = gap / (60 * 1000)
                // For example, a gap of 2 h 20 min gives 140 and a gap of 10 min gives 10; that
                // total in minutes is compared with 15.
                cleanedRecently = min < 15
            }
            if (!cleanedRecently) {
                // && binds tighter than ||. Any GB size shows. An MB size shows only above 10:
                // sizeText 15.2 shows and 8.0 does not. Smaller units never show.
                showLarge = fileSizeResult.unit == "GB" ||
                        fileSizeResult.unit == "MB" && fileSizeResult.sizeText()
                    .toFloat() > 10.0f
            }
        }
        if (showLarge) {
            val content = fragment.getString(R.string.large_files_result_has, fileSizeResult.fullText())
            view.setTitleText(Html.fromHtml(content))
            val btnText = fragment.getString(R.string.large_files_result_btn_text)
            view.setBtnText(btnText)
            fragment.clickCount++
            view.setOnItemClick(LargeFilesClickAction(fragment))
        } else {
            view.visibility = View.GONE
        }

    }
}
