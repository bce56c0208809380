/*
 * Shows LanguageItem rows in a RecyclerView and uses LanguageDiffCallback to diff submitted lists.
 * Each row is inflated from layout_language_item and wrapped in a CardBinding once all four child
 * views are found. Binding a row sets its name text, shows or hides its check icon, and passes
 * taps to itemClickListener as the row's position.
 */
package app.locale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.CardBinding
import com.mireria.cleanup.filecleaner.junk.clean.R

class LanguageAdapter : ListAdapter<LanguageItem, RecyclerView.ViewHolder>(
    LanguageDiffCallback()
) {
    /**
     * Gets the adapter position of a tapped row; while it is null, taps do nothing.
     */
    var itemClickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.layout_language_item, parent, false)

        // Look up every child view, remembering the id of the first one that is missing
        var missingId = R.id.lan_item_checked
        val checkedIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.lan_item_checked)
        if (checkedIcon != null) {
            missingId = R.id.lan_item_checked_end
            val checkedEndIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.lan_item_checked_end)
            if (checkedEndIcon != null) {
                missingId = R.id.language_name
                val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.language_name)
                if (nameText != null) {
                    missingId = R.id.language_name_end
                    val nameEndText = ViewBindings.findChildViewById<TextView>(view, R.id.language_name_end)
                    if (nameEndText != null) {
                        // The inflated root is cast to CardView, so the layout's root element must
                        // be a CardView or this throws ClassCastException.
                        val binding = CardBinding(view as CardView, checkedIcon, checkedEndIcon, nameText, nameEndText)
                        return LanguageViewHolder(binding)
                    }
                }
            }
        }
        // This runs only when a lookup returned null, and missingId names the first absent view.
        // For example, if both icons were found but language_name was not, it reports
        // language_name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are not bound.
        if (holder is LanguageViewHolder) {
            val item = getItem(position)
            val binding = holder.binding
            
            // Set language name
            binding.titleText.text = item.languageName
            
            // Show check icon if item is checked
            if (item.isCheck) {
                binding.iconImage.visibility = View.VISIBLE
            } else {
                // GONE, not INVISIBLE, so a hidden icon takes up no space in the row.
                binding.iconImage.visibility = View.GONE
            }

            // The lambda captures the position at bind time, so it reports this row correctly only
            // until the row is bound again.
            binding.root.setOnClickListener {
                itemClickListener?.invoke(position)
            }
        }
    }

    inner class LanguageViewHolder(
        val binding: CardBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
