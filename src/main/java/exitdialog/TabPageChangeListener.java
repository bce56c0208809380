package exitdialog;

import androidx.viewpager.widget.ViewPager;

import com.mireria.cleanup.filecleaner.junk.clean.home.MainFragment;

import app.ui.binding.ViewPagerBinding;

/**
 * Keeps the bottom tabs in step with the pager when the user swipes between the home and pro
 * pages; a tap on a tab goes through TabClickListener or OnClickDispatcher instead.
 */
public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ViewPagerBinding binding;
    public final MainFragment fragment;

    public TabPageChangeListener(ViewPagerBinding binding, MainFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
