/*
 * Two-tab detail screen for one project: a details fragment and a process-steps fragment, both
 * built from the project_id extra of the launching intent. Leaving through the navigation back
 * control or through the hardware back key sets RESULT_OK. The result carries the "view" extra it
 * received, returned unchanged under "views". The screen then closes through ActivityStack rather
 * than a plain finish.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.projectandcapital.fragment.HelpProjectDetailsFragment;
import com.ixrario.app.ui.activity.help.projectandcapital.fragment.HelpProjectStepsFragment;
import com.ixrario.app.ui.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class HelpProjectAndCapitalDetailsActivity extends BaseRedNavActivity {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private String projectId;
    public static final String DETAILS_KEY = "details";
    /**
     * Read from the intent in initContent and sent back to the caller on exit; it is null if the
     * caller passed no "view" extra.
     */
    private String viewCount ;
    private String govId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_jobs;
    }

    @Override
    public void initView() {
        setNavStyle(View.VISIBLE);
        setNavTitle("项目大监督");
        setNavClickListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent();
                i.putExtra("views", viewCount);
                setResult(RESULT_OK,i);
                // The cast requires mContext to be an Activity.
                ActivityStack.getInstance().finish2((Activity) mContext);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initContent() {
        Intent intent = getIntent();
        // A missing project_id gives null, and both fragments receive that null.
        projectId = intent.getStringExtra("project_id");
        viewCount = intent.getStringExtra("view");
        govId = intent.getStringExtra("gov_id");
        titles.add("项目详情");
        titles.add("项目流程");
        fragments.add(HelpProjectDetailsFragment.newInstance(projectId));
        fragments.add(HelpProjectStepsFragment.newInstance(projectId));
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabsFromPagerAdapter(adapter);//给Tabs设置适配器
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // With only two pages, a limit of 3 keeps both fragments alive.
        viewpager.setOffscreenPageLimit(3);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key sets the same result as the navigation control before it closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent =new Intent();
            intent.putExtra("views", viewCount);
            setResult(RESULT_OK,intent);
            ActivityStack.getInstance().finish2((Activity) mContext);
            handled=false;
        }else {
            // Other keys keep the default handling.
            handled=super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
