/*
 * Hosts the guide in a frame layout. setup builds one PageFragment per layout id, feeds them to a
 * ViewPager through PageAdapter, and overlays a row of dot indicators along the bottom. The layout
 * listens to its own pager, so each page selection restyles the dots through setSelectVp. setup
 * must run before any page change, because setSelectVp reads the indicators array that setup
 * creates.
 */
package com.ixrario.app.ui.activity.main.guide;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.main.GuideActivity;

import java.util.ArrayList;
import java.util.List;

public class PageFrameLayout extends FrameLayout implements ViewPager.OnPageChangeListener {

    private List<PageFragment> pageFragments = new ArrayList<>();
    private ImageView[] indicators = null;
    private int selectedIndicatorRes;
    private int unselectedIndicatorRes;

    private LinearLayout indicatorLayout;

    public PageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest value: 60 dp at density 1.5 gives 90 +
     * 0.5, which truncates to 90.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setup(GuideActivity context, int[] layouts, int selectedRes, int unselectedRes) {
        this.selectedIndicatorRes = selectedRes;
        this.unselectedIndicatorRes = unselectedRes;

        // One dot per layout, indexed the same way as the pages.
        indicators = new ImageView[layouts.length];
        indicatorLayout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(getContext(),60));
        indicatorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        layoutParams.gravity = Gravity.BOTTOM;
        indicatorLayout.setLayoutParams(layoutParams);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, unlike the padding below, which is converted from dp.
        indicatorParams.setMargins(12, 0, 12, 0);
        int padding = UiUtils.dpToPx(5);
        // 添加视图
        for (int i = 0; i < layouts.length; i++) {
            PageFragment pagerFragment = new PageFragment();
            Bundle bundle = new Bundle();
            // index and count let each page tell whether it is the last one; layoutId is the
            // layout it inflates.
            bundle.putInt("index", i);
            bundle.putInt("count", layouts.length);
            bundle.putInt("layoutId", layouts[i]);
            pagerFragment.setArguments(bundle);
            pageFragments.add(pagerFragment);
            indicators[i] = new ImageView(getContext());
            // Every dot starts with the selected look; setSelectVp(0) after the loop leaves only
            // the first dot selected.
            indicators[i].setBackgroundResource(selectedRes);
            indicators[i].setPadding(padding, padding, padding, padding);
            indicators[i].setLayoutParams(indicatorParams);
            indicatorLayout.addView(indicators[i]);
        }
        setSelectVp(0);
        // 填充并初始化ViewPager容器
        ViewPager viewPager = new ViewPager(getContext());
        // FragmentPagerAdapter needs its container to have an id, because it builds its fragment
        // tags from that id.
        viewPager.setId(R.id.id_page);
        PageAdapter pageAdapter = new PageAdapter(context.getSupportFragmentManager(), pageFragments);
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(this);
        // The pager is added first so the indicator row draws on top of it.
        addView(viewPager);
        addView(indicatorLayout);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setSelectVp(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Gives the dot at position the selected resource and every other dot the unselected one; a
     * position outside the range leaves all dots unselected.
     */
    public void setSelectVp(int position) {
        for (int i = 0; i < indicators.length; i++) {
            if (i == position) {
                indicators[i].setBackgroundResource(selectedIndicatorRes);
            } else {
                indicators[i].setBackgroundResource(unselectedIndicatorRes);
            }
        }
    }
}
