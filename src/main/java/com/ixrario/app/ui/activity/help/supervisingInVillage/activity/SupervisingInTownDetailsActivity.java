/*
 * Shows one town's details as a single page in a view pager. parseIntent reads the town id and
 * name from the intent, puts the name in the nav bar and makes the back button finish the
 * activity. initView then builds one tab titled 镇情介绍 that holds a TownDescribeFragment for that
 * id, and it hides the tab strip.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.fragment.TownDescribeFragment;
import com.ixrario.app.ui.adapter.TabFragmentAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SupervisingInTownDetailsActivity extends BaseRedNavActivity {
    public static final String DEPARTMENT_DETAILS_KEY = "department_details";

    @Bind(R.id.tablayout) TabLayout tablayout;
    @Bind(R.id.viewpager) ViewPager viewpager;

    private List<String> titles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<Fragment>();

    String townId;
    String townName;


    @Override
    public int getLayoutResId() {
        // This layout is also used by SupervisingInVillageDetailsActivity, which likewise binds
        // only the tablayout and viewpager ids.
        return R.layout.activity_help_jobs;
    }

    @Override
    public void parseIntent() {
        townId = getIntent().getStringExtra("townId");
        townName = getIntent().getStringExtra("townName");
        initNavBar(View.VISIBLE);
        // A missing or empty name gives an empty title rather than null.
        setNavTitle(StringUtil.isEmpty(townName) ? "" : townName);
        setLeftButton(View.VISIBLE,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titles.add("镇情介绍");
        // townId must already have been read in parseIntent. If it had not, the fragment would be
        // created with null.
        fragments.add(TownDescribeFragment.newInstance(townId));

        TabFragmentAdapter newsAdapter =
                new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(newsAdapter);
        // With only one page the strip would show a single tab, so it is hidden; the pager still
        // shows the fragment.
        tablayout.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {

    }
}
