/*
 * Shows one department as three tabs over a ViewPager. initViews reads the GovBean that
 * HelpDepartmentActivity passes under EXTRA_DEPARTMENT_DETAILS, takes its id and uses its name as
 * the title. initData builds the tab titles and fragments, passes that id to each fragment, and
 * links the TabLayout to the pager through TabFragmentAdapter. Because initData depends on
 * departmentId, initViews has to run before it.
 */
package com.ixrario.app.ui.activity.help.department.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.department.fragment.HelpDepartmentIntroduceFragment;
import com.ixrario.app.ui.activity.information.fragment.InformationItemFragment;
import com.ixrario.app.ui.adapter.TabFragmentAdapter;
import com.ixrario.app.ui.model.GovBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 单位详情页
 */
public class HelpDepartmentDetailsActivity extends BaseRedNavActivity {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Key shared with HelpDepartmentActivity, which puts the GovBean under it.
     */
    public static final String EXTRA_DEPARTMENT_DETAILS = "department_details";
    private GovBean govBean;
    private String departmentId;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_help_jobs;
    }

    @Override
    public void initViews() {
        govBean = (GovBean) getIntent().getSerializableExtra(EXTRA_DEPARTMENT_DETAILS);
        // Without the extra, departmentId stays null and the title is not set, but the fragments
        // are still created with the null id.
        if (govBean != null) {
            departmentId = govBean.get_id();
            setTitle(govBean.getName());
        }
        setTitleBarVisibility(View.VISIBLE);
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onReload() {

    }

    @Override
    public void initData() {
        // Titles and fragments are matched by index, so the nth title labels the nth fragment;
        // both lists must keep the same order and length.
        titles.add("部门资讯");
        titles.add("部门介绍");
        titles.add("权利清单监督");
        fragments.add(InformationItemFragment.newInstance(111,departmentId));
        fragments.add(HelpDepartmentIntroduceFragment.newInstance(departmentId));
        fragments.add(InformationItemFragment.newInstance(112,departmentId));
        TabFragmentAdapter pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabsFromPagerAdapter(pagerAdapter);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 3 exceeds the two neighbours that the middle of three pages needs, so all
        // three fragments stay alive while the user switches tabs.
        viewpager.setOffscreenPageLimit(3);
    }
}
