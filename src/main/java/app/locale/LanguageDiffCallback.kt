/*
 * Tells DiffUtil that items with the same languageName are the same row, and that a row has
 * changed when its name or check flag differs.
 */
package app.locale

import androidx.recyclerview.widget.DiffUtil

class LanguageDiffCallback : DiffUtil.ItemCallback<LanguageItem>() {
    override fun areContentsTheSame(
        oldItem: LanguageItem,
        newItem: LanguageItem
    ): Boolean {
        return oldItem.languageName == newItem.languageName && oldItem.isCheck == newItem.isCheck
    }

    override fun areItemsTheSame(
        oldItem: LanguageItem,
        newItem: LanguageItem
    ): Boolean {
        return oldItem.languageName == newItem.languageName
    }
}
