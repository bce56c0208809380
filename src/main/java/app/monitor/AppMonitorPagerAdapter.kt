/*
 * Backs a two-tab pager for the app monitor, holding the apps fragment and the DrasaVio fragment.
 * Their titles come from string resources in the same order. Both fragments are created once with
 * the adapter and returned by position, so indices 0 and 1 must match the title list.
 */
package app.monitor

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.junk.scan.BaseFragment
import drasavio.AppMonitorAppsFragment
import drasavio.DrasaVioFragment

class AppMonitorPagerAdapter(private  val context: Context, fm: FragmentManager) : FragmentPagerAdapter(
    fm
) {
    private val fragments: List<BaseFragment> = listOf(
        AppMonitorAppsFragment(),
        DrasaVioFragment(),
    )

    private val tabTitles: List<String> = listOf(
        context.getString(R.string.app_monitor_tab_title_apps), // Title for apps tab
        context.getString(R.string.app_monitor_tab_title_apk_files), // Title for APK files tab
    )

    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabTitles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    /**
     * The count is fixed at 2 instead of being read from the lists, so adding a page means
     * changing this number too.
     */
    override fun getCount(): Int {
        return 2
    }
}
