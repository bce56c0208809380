/*
 * Decides how the list diff treats two rows: rows with the same package name are the same app, and
 * a row changed only when its available time differs.
 */
package app.battery2

import androidx.recyclerview.widget.DiffUtil

class AppDiffCallback : DiffUtil.ItemCallback<BatteryAppItem>() {
    override fun areItemsTheSame(oldItem: BatteryAppItem, newItem: BatteryAppItem): Boolean {
        return oldItem.packageName == newItem.packageName
    }

    override fun areContentsTheSame(oldItem: BatteryAppItem, newItem: BatteryAppItem): Boolean {
        return oldItem.packageName == newItem.packageName &&
                oldItem.availableTime == newItem.availableTime
    }
}
