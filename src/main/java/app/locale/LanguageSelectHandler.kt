/*
 * Handles a tap on a language row. It stores the chosen name and tag in the shared LocaleHelper,
 * marks only that row as checked, enables the button unless position 0 was picked, and then
 * redraws the whole list.
 */
package app.locale

import com.mireria.cleanup.filecleaner.junk.clean.language.LanguageFragment

internal class LanguageSelectHandler(
    private val fragment: LanguageFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        LocaleHelper.getInstance().languageName = fragment.languages[position].languageName
        LocaleHelper.getInstance().languageTag = fragment.languages[position].language
        
        fragment.languages.forEachIndexed { index, languageItem ->
            languageItem.isCheck = index == position
        }
        
        val binding = fragment.binding
        if (binding != null) {
            binding.button.isEnabled = position != 0
        }
        
        fragment.adapter.notifyDataSetChanged()
    }
}
