/*
 * Click listener that moves the bound ViewPager to page 0 and then calls updateTabSelection(0) on
 * the fragment. It is the page 0 counterpart of clickType 0 in OnClickDispatcher and logs no
 * analytics event. A null binding or fragment throws from Intrinsics.checkNotNullParameter before
 * either call.
 */
package exitdialog;

import android.view.View;

import com.mireria.cleanup.filecleaner.junk.clean.home.MainFragment;

import app.ui.binding.ViewPagerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TabClickListener implements View.OnClickListener {
    public final ViewPagerBinding binding;
    public final MainFragment fragment;

    public TabClickListener(ViewPagerBinding binding, MainFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ViewPagerBinding binding = this.binding;
        MainFragment fragment = this.fragment;
        int defaultTab = MainFragment.defaultTab;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        binding.viewPager.setCurrentItem(0);
        fragment.updateTabSelection(0);
    }
}
