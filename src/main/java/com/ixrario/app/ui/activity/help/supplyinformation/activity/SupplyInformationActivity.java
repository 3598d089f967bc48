/*
 * Shows a screen with a title bar and two swipeable tabs, one for commodity demand and one for
 * commodity supply. getLayoutId supplies the layout, and initView sets the title and a back
 * button. initData fills the parallel titles and fragments lists and hands them to a
 * TabFragmentAdapter, which drives the ViewPager and, through it, the TabLayout.
 */
package com.ixrario.app.ui.activity.help.supplyinformation.activity;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.supplyinformation.fragment.CommodityDemandFragment;
import com.ixrario.app.ui.activity.help.supplyinformation.fragment.CommoditySupplyFragment;
import com.ixrario.app.ui.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class SupplyInformationActivity extends BaseRedNavActivity {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private TabFragmentAdapter pagerAdapter;
    /**
     * Tab titles, matched by index with fragments: index 0 is demand and index 1 is supply, so
     * both lists must be filled in the same order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_supply_information;
    }

    @Override
    public void initView() {
        super.initView();
        setNavLeftVisibility(View.VISIBLE);
        setNavTitle(getResources().getString(R.string.supply_infomation));
        setNavLeftClick(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes this screen through ActivityStack's finishActivity.
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        titles.add(getResources().getString(R.string.commodity_demand));
        titles.add(getResources().getString(R.string.commodity_supply));

        fragments.add(CommodityDemandFragment.newInstance());
        fragments.add(CommoditySupplyFragment.newInstance());

        // The ViewPager gets its adapter first; setupWithViewPager then links tab taps and page
        // swipes in both directions.
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabsFromPagerAdapter(pagerAdapter);
        // MODE_FIXED shows both tabs at once across the bar instead of in a scrollable strip.
        tablayout.setTabMode(TabLayout.MODE_FIXED);


    }
}
