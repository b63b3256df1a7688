/*
 * A horizontal strip of text tabs built from a ViewPager's adapter. setViewPager builds one tab
 * per page and registers a page listener. updateTabs runs on each page selection and on size
 * changes: it marks the current tab selected, gives it its text size and scrolls the strip toward
 * it. Tabs are built only in setViewPager, so a change in the adapter's page count needs another
 * call.
 */
package com.dorverio.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.util.common.DensityUtil;

/**
 * A scrolling strip of tabs, one per page of a ViewPager, named by the pages' titles. A tap shows
 * that page; the strip follows the pager and marks the current tab.
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's single child, holding all the tabs.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Both sizes default to 14sp, so current and other tabs look the same until setTextSizes is
     * called.
     */
    private float selectedTextSize = 14f;
    private float textSize = 14f;
    /**
     * Added to the current tab's left edge to form the scroll target; 0 by default.
     */
    private int scrollOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTabs();
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Text sizes in sp of the current tab and of the others.
     */
    public void setTextSizes(float selectedTextSize, float textSize) {
        this.selectedTextSize = selectedTextSize;
        this.textSize = textSize;
        updateTabs();
    }

    /**
     * Where the current tab is scrolled to: this many pixels right of the strip's start.
     */
    public void setScrollOffset(int scrollOffset) {
        // Nothing scrolls now; the offset takes effect at the next updateTabs.
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 12dp of side padding on each tab, converted to pixels.
        int padding = DensityUtil.dpToPx(12);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(getResources().getColorStateList(R.color.color_tab_text));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Smooth-scrolls the pager; pageListener then updates the tabs.
                    CustomTabLayout.this.viewPager.setCurrentItem(page, true);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Removing before adding keeps a repeated call with the same pager from registering the
        // listener twice.
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        // Marks the current tab right away, because the listener fires only on later changes.
        updateTabs();
    }

    /**
     * The tab of a page.
     */
    public TextView getTab(int page) {
        return (TextView) tabsContainer.getChildAt(page);
    }

    private void updateTabs() {
        // With no pager yet, tab 0 counts as current.
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = getTab(i);
            tab.setSelected(i == current);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == current ? selectedTextSize : textSize);
        }
        // Null when there are no tabs, such as with an empty adapter, in which case nothing
        // scrolls.
        View selected = tabsContainer.getChildAt(current);
        if (selected != null) {
            // The target is the tab's left edge plus the offset: left 300px with offset -100
            // scrolls to 200. Before layout every left edge is 0, so an early call scrolls only by
            // the offset.
            smoothScrollTo(selected.getLeft() + scrollOffset, 0);
        }
    }
}
