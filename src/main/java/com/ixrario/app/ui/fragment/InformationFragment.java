/*
 * Shows a titled news screen with two tabs, each an InformationItemFragment, switched by a pager.
 * initContentView sets a default title. It replaces that title with the navigation name of the
 * government whose id matches the current one in the stored login info, and also keeps the login's
 * facilitate apps list. setupViews builds the tab titles and pages as two parallel lists, then
 * links the tab strip to the pager in a posted task.
 */
package com.ixrario.app.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.fragment.BaseTitleBarFragment;
import com.ixrario.app.ui.activity.information.fragment.InformationItemFragment;
import com.ixrario.app.ui.adapter.TabFragmentAdapter;
import com.ixrario.app.ui.model.account.FacilitateAppsBean;
import com.ixrario.app.ui.model.account.GovernmentsBean;
import com.ixrario.app.ui.model.account.LoginBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：资讯
 */
public class InformationFragment extends BaseTitleBarFragment {


    @Bind(R.id.information_tab)
    TabLayout tabLayout;
    @Bind(R.id.information_viewpager)
    ViewPager viewPager;


    /**
     * Titles and fragments are matched by index, so each title must be added in the same order as
     * its page.
     */
    private List<String>    tabTitles     = new ArrayList<>();
    private List<Fragment>  tabFragments  = new ArrayList<>();
    private List<FacilitateAppsBean> facilitateApps;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_information, container, false);
    }

    @Override
    protected void initContentView(View view, Bundle savedInstanceState) {
        setTitle("资讯");
        LoginBean loginBean = UserStore.getInstance().getLoginInfo();
        if (loginBean != null){
            facilitateApps = loginBean.getFacilitate_apps();
            if (loginBean != null) {
                // If curr_govern is null or no id matches, the default title set above is kept;
                // otherwise the first match wins.
                String curr_govern = loginBean.getCurr_govern();
                List<GovernmentsBean> governments = loginBean.getGovernments();
                if (governments != null && !governments.isEmpty()) {
                    for (GovernmentsBean governmentsBean : governments) {
                        // A null id is skipped, so later governments are still checked.
                        if (governmentsBean.get_id() == null)
                            continue;
                        if (governmentsBean != null && governmentsBean.get_id().equals(curr_govern)) {
                            setTitle(governmentsBean.getNav_name());
                            return;
                        }
                    }
                }
            }
        }

    }


    @Override
    public void setupViews() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With a limit of 3 and only two pages, both pages stay alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);

        tabTitles.add("党政建设");
        tabTitles.add("单位资讯");
        tabFragments.add(InformationItemFragment.newInstance(201));
        tabFragments.add(InformationItemFragment.newInstance(111));
        final TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager(), tabTitles, tabFragments);
        viewPager.setAdapter(adapter);

        // Linking is posted to the tab strip so it runs after the current setup pass, once the
        // adapter is already attached to the pager.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setTabsFromPagerAdapter(adapter);

            }
        });

    }
}
