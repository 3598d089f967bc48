/*
 * Shows the manpower market screen: two fixed tabs, unemployed and employed, each backed by a
 * fragment, under a red navigation bar with a back icon and a publish button. initViews sets up
 * the bar, and initFragments builds the titles and fragments in matching order and hands them to
 * one pager adapter that the tab layout follows. Publishing first checks the network, then opens
 * ReleaseWorkersActivity for a result, and onActivityResult refreshes the unemployed list when it
 * returns.
 */
package com.ixrario.app.ui.activity.help.employment.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.employment.fragment.AlreadyEmployedFragment;
import com.ixrario.app.ui.activity.help.employment.fragment.UnderEmployedFragment;
import com.ixrario.app.ui.activity.my.job.activity.ReleaseWorkersActivity;
import com.ixrario.app.ui.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 人力市场页面
 */
public class HelpEmploymentActivity extends BaseRedNavActivity implements View.OnClickListener {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Kept index-aligned with fragments, so tab 0 is labelled 未就业 and shows underEmployedFragment.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabFragmentAdapter pagerAdapter;
    /**
     * Held in a field so that onActivityResult can refresh it after a publish.
     */
    private UnderEmployedFragment underEmployedFragment;

    /**
     * Request codes that onActivityResult switches on to tell the returning pages apart.
     */
    private static final int REQUEST_RELEASE = 1;
    private static final int REQUEST_EDIT_WORK = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_jobs;
    }

    @Override
    public void initViews() {
        setNavStyle(View.VISIBLE);
        setNavTitle(getResources().getString(R.string.manpower_market));
        setNavIcon(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
        setNavText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection, only a toast is shown and no page is opened.
                if (!NetUtils.isNetworkConnected()) {
                    ToastUtils.show(getResources().getString(R.string.network_not_connected));
                    return;
                }
                ActivityStack.startPageForResult((Activity) context, REQUEST_RELEASE, ReleaseWorkersActivity.class);
            }
        });
    }


    @Override
    public void initFragments() {
        underEmployedFragment = UnderEmployedFragment.newInstance();
        AlreadyEmployedFragment alreadyEmployedFragment = AlreadyEmployedFragment.newInstance();
        titles.add("未就业");
        titles.add("已就业");
        fragments.add(underEmployedFragment);
        fragments.add(alreadyEmployedFragment);

        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(pagerAdapter);

        // setupWithViewPager creates tabs from the adapter's titles and keeps the selection in
        // sync with swipes. MODE_FIXED gives the two tabs equal width.
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabsFromPagerAdapter(pagerAdapter);
        tablayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, or that carry no Intent, are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_RELEASE:
                    // A missing edit_back extra defaults to false, so the list is refreshed unless
                    // the result explicitly sets it to true.
                    if (!data.getBooleanExtra("edit_back", false)) {
                        if (underEmployedFragment != null)
                            underEmployedFragment.completeRefresh();
                    }
                    break;
                case REQUEST_EDIT_WORK:
                    boolean editWork = data.getBooleanExtra("editWork", false);
                    if (editWork) {
                        // notifyAll must hold this object's monitor, or it throws
                        // IllegalMonitorStateException; it wakes any thread waiting on the
                        // activity.
                        synchronized (this) {
                            notifyAll();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initEvents() {

    }

}
