/*
 * Wraps a TabLayout that it creates itself and that fills this frame, and passes tab building and
 * pager linking straight to it. getTabLayout hands out the inner view for anything the wrapper
 * does not cover.
 */
package com.pridatec.oneletter.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view holding a TabLayout.
 */
public class EnhanceTabLayout extends FrameLayout {

    private final TabLayout tabLayout;

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TabLayout is built from the context alone, so XML attributes given to this view
        // reach only the frame and not the tabs.
        tabLayout = new TabLayout(context);
        addView(tabLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void addTab(String title) {
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * The tabs are then rebuilt from the pager adapter's page titles.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        tabLayout.setupWithViewPager(viewPager);
    }
}
