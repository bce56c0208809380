/*
 * Shows a language picker: it inflates a layout, checks that each required child view exists and
 * wraps them in a binding, then fills a RecyclerView adapter with a fixed set of language items.
 * In onViewCreated the list is passed to LocaleHelper.moveToTop with either the saved language or
 * the system locale's language part. The item left at index 0 is then marked checked, and its tag
 * and name are written to the LocaleHelper instance. The fragment keeps the list in `languages`,
 * gives that same list to the adapter, and clears it in onDestroy. Item clicks, the toolbar back
 * button, the bottom button and system back presses go to handler objects that are given this
 * fragment.
 */
package com.mireria.cleanup.filecleaner.junk.clean.language

import app.util.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import app.ui.binding.ListToolbarButtonBinding
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.device.ui.FragmentClickListener
import app.device.ui.InfoClickListener
import app.locale.BackCallbackFactory
import app.locale.LanguageAdapter
import app.locale.LanguageCodes
import app.locale.LanguageItem
import app.locale.LanguageItemDecoration
import app.locale.LanguageSelectHandler
import app.locale.LocaleHelper
import java.util.Locale

class LanguageFragment : Fragment() {
    var binding: ListToolbarButtonBinding? = null

    var languages: MutableList<LanguageItem> = mutableListOf()

    val adapter: LanguageAdapter by lazy {
        LanguageAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_language, container, false)
        // `i` holds the ID of the view being looked up, so a failed lookup reports that view; for
        // example, if language_rv is found but opt_btn is not, `i` is R.id.opt_btn when the
        // exception is built.
        var i = R.id.language_rv
        val languageRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.language_rv)
        if (languageRv != null) {
            i = R.id.opt_btn
            val optBtn = ViewBindings.findChildViewById<Button>(view, R.id.opt_btn)
            if (optBtn != null) {
                i = R.id.tool_bar
                val toolBar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.tool_bar)
                if (toolBar != null) {
                    // The cast requires the root of fragment_language to be a RelativeLayout; any
                    // other root type throws ClassCastException.
                    val layout = view as RelativeLayout
                    binding = ListToolbarButtonBinding(layout, languageRv, optBtn, toolBar)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(i)
        // The exception is reached only when one of the three lookups returns null, and in that
        // case `binding` is not assigned.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // This empties the same list instance that was handed to the adapter through submitList.
        languages.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.toolbar?.let { toolbar ->
                toolbar.backBtn?.setOnClickListener(InfoClickListener(this, 3))
            }
        }

        // The lazy delegate builds the callback through BackCallbackFactory on its first read,
        // which is the next line. Registering it with viewLifecycleOwner removes it when the view
        // is destroyed.
        val callback: OnBackPressedCallback by lazy(BackCallbackFactory(this))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        binding?.let {
            it.toolbar.setColorResId(R.color.black_2c)
            val recyclerView = it.recyclerView
            val itemAnimator = recyclerView.itemAnimator
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val context = recyclerView.context
            val linearLayoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(LanguageItemDecoration(this, recyclerView))
        }

        adapter.apply {
            // The context is null when the fragment is not attached, and then the adapter receives
            // no list.
            context?.let {
                val helper = LocaleHelper.getInstance()
                val list = ArrayList<LanguageItem>()
                // Every item starts unchecked, and the order of these calls is the display order
                // before the reorder. The numbers passed to codeOf do not follow the list order.
                list.add(LanguageItem(it.getString(R.string.language_title_case_de), false, LanguageCodes.codeOf(1)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_en), false, LanguageCodes.codeOf(6)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_es), false, LanguageCodes.codeOf(14)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_fil), false, LanguageCodes.codeOf(13)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_fr), false, LanguageCodes.codeOf(3)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_in), false, LanguageCodes.codeOf(8)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_it), false, LanguageCodes.codeOf(9)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_kk), false, LanguageCodes.codeOf(15)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_hu), false, LanguageCodes.codeOf(19)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_ms), false, LanguageCodes.codeOf(20)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_pl), false, LanguageCodes.codeOf(4)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_pt), false, LanguageCodes.codeOf(16)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_ru), false, LanguageCodes.codeOf(10)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_ro), false, LanguageCodes.codeOf(17)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_vi), false, LanguageCodes.codeOf(11)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_cs), false, LanguageCodes.codeOf(18)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_uk), false, LanguageCodes.codeOf(2)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_th), false, LanguageCodes.codeOf(12)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_ar), false, LanguageCodes.codeOf(21)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_my), false, LanguageCodes.codeOf(22)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_ja), false, LanguageCodes.codeOf(5)))
                list.add(LanguageItem(it.getString(R.string.language_title_case_ko), false, LanguageCodes.codeOf(7)))
                // Saved language goes first, otherwise the system language
                val savedLanguage = App.settings.language.toString()
                if (savedLanguage.isNotEmpty()) {
                    helper.moveToTop(list, savedLanguage)
                } else {
                    var systemLanguage = Locale.getDefault().toString()
                    // Locale.toString gives a value such as "pt_BR", which becomes "pt"; a value
                    // with no underscore, such as "en", is kept as it is.
                    if (systemLanguage.contains("_")) {
                        systemLanguage = systemLanguage.split("_")[0]
                    }
                    if (systemLanguage.isNotEmpty()) {
                        helper.moveToTop(list, systemLanguage)
                    }
                }
                // The list always has 22 entries, so index 0 exists. If the reorder leaves the
                // order unchanged, the de entry is the one checked.
                list[0].isCheck = true
                helper.languageTag = list[0].language
                helper.languageName = list[0].languageName
                // Clearing and refilling keeps the same list instance, which onDestroy later
                // clears.
                languages.clear()
                languages.addAll(list)
                submitList(languages)
            }
        }
        // The click handler is set after the list is submitted, and it is given the fragment
        // itself.
        adapter.itemClickListener = LanguageSelectHandler(this)

        binding?.let {
            it.button.setOnClickListener(FragmentClickListener(this, 2))
        }

        // The event is logged each time the view is created.
        Analytics.logEvent("LANG_PAGE")
    }
}
