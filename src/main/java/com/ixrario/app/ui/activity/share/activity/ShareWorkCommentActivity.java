/*
 * Shows work comments in two tabs, comments to me and comments from me, each a fragment held in a
 * ViewPager that is linked to a TabLayout. initView builds the title list and the fragment list,
 * adding items to both in the same order. It then hands both lists and the support fragment
 * manager to TabFragmentAdapter and attaches that adapter to the pager and tabs. initData does
 * nothing here.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.share.fragment.ShareWorkCommentFromMeFragment;
import com.ixrario.app.ui.activity.share.fragment.ShareWorkCommentToMeFragment;
import com.ixrario.app.ui.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作评论
 */
public class ShareWorkCommentActivity extends BaseRedNavActivity implements View.OnClickListener {

    private static final int TAB_TO_ME = 0x01;
    private static final int TAB_FROM_ME = 0x02;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Titles and fragments are added in the same order, so entry i of each list belongs to the
     * same tab.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabFragmentAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_work_comment;
    }

    @Override
    public void initTitle() {
        initBackButton(View.VISIBLE);
        setNavTitle(getResources().getString(R.string.share_work_comment));
        setBackListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        tabTitles.add(getResources().getString(R.string.share_work_comment_to_me));
        tabTitles.add(getResources().getString(R.string.share_work_comment_from_me));
        fragments.add(ShareWorkCommentToMeFragment.newInstance());
        fragments.add(ShareWorkCommentFromMeFragment.newInstance());
        // The support fragment manager is needed because the tabs hold support-library fragments.
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(),tabTitles,fragments);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);//将TabLayout和ViewPager关联起来。
        tablayout.setTabsFromPagerAdapter(pagerAdapter);//给Tabs设置适配器
        // MODE_FIXED spreads the two tabs across the full width instead of letting them scroll.
        tablayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式
    }

    @Override
    public void initData() {

    }
}
