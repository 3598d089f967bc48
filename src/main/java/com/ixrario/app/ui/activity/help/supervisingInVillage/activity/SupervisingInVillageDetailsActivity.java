/*
 * Shows one village's details as two swipeable tabs. parseIntent reads the village id and name
 * from the intent, titles the nav bar with the name and makes back finish the activity. initView
 * then pairs the titles 村情介绍 and 村情资讯 with a describe fragment and a news fragment, both built for
 * that village id, and links the tab strip to the pager.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.fragment.VillageDescribeFragment;
import com.ixrario.app.ui.activity.help.supervisingInVillage.fragment.VillageNewsFragment;
import com.ixrario.app.ui.adapter.TabFragmentAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SupervisingInVillageDetailsActivity extends BaseRedNavActivity {
    public static final String DEPARTMENT_DETAILS_KEY = "department_details";

    @Bind(R.id.tablayout) TabLayout tablayout;
    @Bind(R.id.viewpager) ViewPager viewpager;

    private List<String> titles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<Fragment>();

    String villageId;
    String villageName;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_help_jobs;
    }

    @Override
    public void parseIntent() {
        // These keys match the bundle that SupervisingInVillageActivity builds when a village is
        // tapped.
        villageId = getIntent().getStringExtra("villageId");
        villageName = getIntent().getStringExtra("villageName");
        initNavBar(View.VISIBLE);
        setNavTitle(StringUtil.isEmpty(villageName) ? "" : villageName);
        setLeftButton(View.VISIBLE,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titles.add("村情介绍");
        titles.add("村情资讯");
        // The two lists are built in step, with each title and its fragment at the same index, and
        // they are passed to the adapter together.
        fragments.add(VillageDescribeFragment.newInstance(villageId));
        fragments.add(VillageNewsFragment.newInstance(villageId));

        TabFragmentAdapter newsAdapter =
                new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(newsAdapter);
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabsFromPagerAdapter(newsAdapter);
        //设置tab模式，当前为系统默认模式
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 2 covers both pages, so swiping between them keeps each fragment's views
        // instead of rebuilding them.
        viewpager.setOffscreenPageLimit(2);

    }

    @Override
    public void loadData() {

    }
}
