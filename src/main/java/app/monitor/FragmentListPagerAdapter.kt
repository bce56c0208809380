/*
 * Pages through a fragment list supplied by the caller, and passes the behavior flag straight to
 * FragmentPagerAdapter. The count always equals the current list size. Because the list is a
 * public var it can be replaced, and a position past its end throws in getItem.
 */
package app.monitor

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListPagerAdapter(fragmentManager: FragmentManager, var list:List<Fragment>, behavior: Int) : FragmentPagerAdapter(fragmentManager, behavior) {
    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

}
