/*
 * Shows a fixed list of BoostItem rows, each with the app label, an icon looked up from its
 * package name, and a stop label. Checked rows get the boost_check color and forward taps to
 * onItemClick. Unchecked rows get the boost_uncheck color and ignore taps. The last row gets the
 * app_bottom bottom margin, and every other row uses item_start_10.
 */
package app.braviro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.getAppIcon
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R

class BoostScannedAdapter(
    private val context: Context,
    private val items: List<BoostItem>
) : RecyclerView.Adapter<BoostScannedAdapter.BoostScannedItemViewHolder>() {

    /** Invoked when a checked row is tapped, with that row's BoostItem. */
    var onItemClick: ((BoostItem) -> Unit)? = null

    class BoostScannedItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = itemView.findViewById(R.id.tv_app_name)
        val icon: ImageView = itemView.findViewById(R.id.iv_icon)
        val stopButton: TextView = itemView.findViewById(R.id.tv_stop)
        val rootView: View = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoostScannedItemViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.boost_scanned_item_layout, parent, false)
        return BoostScannedItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: BoostScannedItemViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.label
        holder.icon.setImageDrawable(item.pkgName.getAppIcon())

        // Margins are written into this params object on every bind, so a recycled holder never
        // keeps an earlier position's margin.
        val layoutParams = holder.rootView.layoutParams as RecyclerView.LayoutParams
        if (item.checked) {
            holder.stopButton.setTextColor(App.context.resources.getColor(R.color.boost_check))
            holder.rootView.setOnClickListener { onItemClick?.invoke(item) }
        } else {
            holder.stopButton.setTextColor(App.context.resources.getColor(R.color.boost_uncheck))
            // An empty listener replaces any earlier one, so a recycled holder that was bound to a
            // checked item stops forwarding taps.
            holder.rootView.setOnClickListener { }
        }

        // For example, with 4 items only position 3 takes app_bottom.
        if (position == items.size - 1) {
            layoutParams.setMargins(0, 0, 0, context.resources.getDimension(R.dimen.app_bottom).toInt())
        } else {
            layoutParams.setMargins(0, 0, 0, context.resources.getDimension(R.dimen.item_start_10).toInt())
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
