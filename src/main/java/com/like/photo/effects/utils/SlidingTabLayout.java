/*
 * Horizontal scroller that shows one tab per ViewPager page inside a SlidingTabStrip. setViewPager
 * builds the tabs from the adapter and installs InternalPageListener on the pager. That listener
 * moves the strip's indicator, scrolls to keep the current tab in view, updates which tab is
 * selected, and forwards each callback to the listener set through setOnPageChangeListener. A tab
 * click calls setCurrentItem on the pager, and the pager reports the change back through the same
 * listener. Settings such as distributeEvenly must be set before setViewPager, because tabs are
 * built only then.
 */
package com.like.photo.effects.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.like.photo.effects.R;

public class SlidingTabLayout extends HorizontalScrollView {
    private final SlidingTabStrip tabStrip;
    /**
     * 24 dp kept to the left of the current tab when scrolling; e.g. 72 px at density 3.
     */
    private int titleOffset;
    private int tabTitleId;
    /**
     * When nonzero, tabs are inflated from this layout and tabTitleId picks their title TextView.
     */
    private int customTabLayoutId;
    private boolean distributeEvenly;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager viewPager;
    /**
     * Content descriptions by tab index; a tab without an entry keeps its default.
     */
    private SparseArray<String> tabContentDescriptions = new SparseArray<>();

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width when the tabs are narrower, which
        // distributeEvenly's weights need in order to fill the row.
        this.setFillViewport(true);
        this.titleOffset = (int) (24.0F * this.getResources().getDisplayMetrics().density);
        this.tabStrip = new SlidingTabStrip(context);
        this.addView(this.tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setCustomTabColorizer(SlidingTabLayout.TabColorizer tabColorizer) {
        this.tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setSelectedIndicatorColors(int... colors) {
        this.tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * The pager's own listener slot is taken by InternalPageListener, so callers register here to
     * receive forwarded events.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first so repeated calls do not stack tabs; a null pager leaves the
        // strip empty.
        this.tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(new InternalPageListener());
            this.populateTabStrip();
        }

    }

    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TypedValue outValue = new TypedValue();
        this.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        // 16 dp padding on all sides; e.g. 48 px at density 3.
        int padding = (int) (16.0F * this.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void populateTabStrip() {
        // The pager must already have an adapter; one tab is built for each of its pages.
        PagerAdapter adapter = this.viewPager.getAdapter();
        SlidingTabLayout.TabClickListener tabClickListener = new SlidingTabLayout.TabClickListener();

        for (int i = 0; i < adapter.getCount(); ++i) {
            View tabView = null;
            TextView tabTitleView = null;
            // A custom layout must be a TextView itself or contain one with tabTitleId, or the
            // title is null when its text is set.
            if (this.customTabLayoutId != 0) {
                tabView = LayoutInflater.from(this.getContext()).inflate(this.customTabLayoutId, this.tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(this.tabTitleId);
            }

            if (tabView == null) {
                tabView = this.createDefaultTabView(this.getContext());
            }

            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            if (this.distributeEvenly) {
                // Width 0 with weight 1 gives every tab an equal share of the strip's width.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1.0F;
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            String desc = this.tabContentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            this.tabStrip.addView(tabView);
            // Only the pager's current page starts selected; later changes are applied in
            // InternalPageListener.onPageSelected.
            if (i == this.viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }

            // The color selector follows each tab's selected state; size 14 sp overrides the 12 sp
            // of the default view.
            tabTitleView.setTextColor(this.getResources().getColorStateList(R.color.item_tabselector));
            tabTitleView.setTextSize(14.0F);
        }

    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.viewPager != null) {
            // Brings the current tab into view once the layout is attached.
            this.scrollToTab(this.viewPager.getCurrentItem(), 0);
        }

    }

    /**
     * Scrolls to the tab's left edge plus positionOffset, minus titleOffset except at the first
     * tab at rest. E.g. tab 2 with left 400 and offset 72 scrolls to 328. Out-of-range indices do
     * nothing.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        int tabStripChildCount = this.tabStrip.getChildCount();
        if (tabStripChildCount != 0 && tabIndex >= 0 && tabIndex < tabStripChildCount) {
            View selectedChild = this.tabStrip.getChildAt(tabIndex);
            if (selectedChild != null) {
                int targetScrollX = selectedChild.getLeft() + positionOffset;
                if (tabIndex > 0 || positionOffset > 0) {
                    targetScrollX -= this.titleOffset;
                }

                this.scrollTo(targetScrollX, 0);
            }
        }

    }

    /**
     * Supplies the indicator color for each tab position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private class InternalPageListener implements ViewPager.OnPageChangeListener {
        /**
         * Last state from onPageScrollStateChanged; onPageSelected reads it.
         */
        private int lastScrollState;

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = SlidingTabLayout.this.tabStrip.getChildCount();
            if (tabStripChildCount != 0 && position >= 0 && position < tabStripChildCount) {
                SlidingTabLayout.this.tabStrip.onPageScrolled(position, positionOffset);
                View selectedTitle = SlidingTabLayout.this.tabStrip.getChildAt(position);
                // The page fraction turned into pixels of the tab's width; e.g. halfway past a 200
                // px tab gives 100, so the scroll follows the drag.
                int extraOffset = selectedTitle != null ? (int) (selectedTitle.getWidth() * positionOffset) : 0;
                SlidingTabLayout.this.scrollToTab(position, extraOffset);
                if (SlidingTabLayout.this.pageChangeListener != null) {
                    SlidingTabLayout.this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

            }
        }

        /**
         * Records the scroll state that onPageSelected() reads.
         */
        public void onPageScrollStateChanged(int state) {
            this.lastScrollState = state;
            if (SlidingTabLayout.this.pageChangeListener != null) {
                SlidingTabLayout.this.pageChangeListener.onPageScrollStateChanged(state);
            }

        }

        public void onPageSelected(int position) {
            // When the pager is idle, no scroll callbacks carry the move, so the indicator and
            // scroll are set here; during a drag or settle onPageScrolled handles them.
            if (this.lastScrollState == ViewPager.SCROLL_STATE_IDLE) {
                SlidingTabLayout.this.tabStrip.onPageScrolled(position, 0.0F);
                SlidingTabLayout.this.scrollToTab(position, 0);
            }

            // Marks only the tab at position as selected and clears all the others.
            for (int i = 0; i < SlidingTabLayout.this.tabStrip.getChildCount(); ++i) {
                SlidingTabLayout.this.tabStrip.getChildAt(i).setSelected(position == i);
            }

            if (SlidingTabLayout.this.pageChangeListener != null) {
                SlidingTabLayout.this.pageChangeListener.onPageSelected(position);
            }

        }
    }

    /**
     * Finds the clicked tab's index by identity and selects that page; a view outside the strip
     * does nothing.
     */
    private class TabClickListener implements OnClickListener {
        public void onClick(View v) {
            for (int i = 0; i < SlidingTabLayout.this.tabStrip.getChildCount(); ++i) {
                if (v == SlidingTabLayout.this.tabStrip.getChildAt(i)) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(i);
                    return;
                }
            }

        }
    }
}
