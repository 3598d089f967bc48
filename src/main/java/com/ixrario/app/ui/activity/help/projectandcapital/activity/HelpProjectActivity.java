/*
 * Tabbed screen with three project categories (works, materials, funds), each a fragment filtered
 * by one government unit. initView reads the unit id and name from the launching intent.
 * initContent hands that unit to every fragment before it builds the tab adapter, so initView has
 * to run first for the filter to be set. A side-slip popup can replace the unit: when the popup is
 * dismissed, its selection is stored and sent to all three fragments.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.projectandcapital.fragment.CapitalFragmentFragment;
import com.ixrario.app.ui.activity.help.projectandcapital.fragment.HelpProjectFragment;
import com.ixrario.app.ui.activity.help.projectandcapital.fragment.MaterialFragment;
import com.ixrario.app.ui.adapter.TabFragmentAdapter;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovsBean;
import com.ixrario.app.widget.pupowindow.GovSideslipPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class HelpProjectActivity extends BaseRedNavActivity {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Parallel lists: the title at each index labels the fragment at the same index in the
     * adapter.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private HelpProjectFragment projectFragment;
    private MaterialFragment materialFragment;
    private CapitalFragmentFragment capitalFragment;
    private GovSideslipPopupWindow popupWindow;
    /**
     * Current unit filter. It is null when the intent has no such extra, and the popup's selection
     * replaces it on dismiss.
     */
    private String unitId;
    private String unitName;
    public static final String DEPARTMENT_DETAILS_KEY = "department_details";

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_jobs;
    }

    @Override
    public void initView() {
        unitId = getIntent().getStringExtra("unitId");
        unitName = getIntent().getStringExtra("unitName");
        setNavStyle(View.VISIBLE);
        // An empty or missing unit name shows the "all units" title instead.
        setNavTitle(TextUtils.isEmpty(unitName) ? "全部单位" : unitName);
        setNavClickListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    private void showPopup(View parent, List<GovsBean> govsBeen) {
        // The popup is built on the first call and reused after that, so a list passed on a later
        // call does not reach it.
        if (popupWindow == null) {
            popupWindow = new GovSideslipPopupWindow(this, govsBeen);
        }
        popupWindow.setFocusable(true);
        popupWindow.showAt(parent);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the window alpha to fully opaque once the popup closes.
                popupWindow.setWindowAlpha(1.0f);
                // Whatever is selected at dismiss, even if unchanged, is stored and applied again
                // to all three fragments.
                unitId = popupWindow.selectedId;
                unitName = popupWindow.selectedName;
                projectFragment.filterByGov(unitId, unitName);
                materialFragment.filterByGov(unitId, unitName);
                capitalFragment.filterByGov(unitId, unitName);
            }
        });
    }

    @Override
    public void initContent() {
        projectFragment = HelpProjectFragment.newInstance(2);
        materialFragment = MaterialFragment.newInstance(3);
        capitalFragment = CapitalFragmentFragment.newInstance(1);
        titles.add("工程类");
        titles.add("物资类");
        titles.add("资金类");
        // The capital fragment gets the same unit through setGovInfo, while the other two use
        // setGovFilter.
        projectFragment.setGovFilter(unitId,unitName);
        materialFragment.setGovFilter(unitId,unitName);
        capitalFragment.setGovInfo(unitId,unitName);
        fragments.add(projectFragment);
        fragments.add(materialFragment);
        fragments.add(capitalFragment);
        // The adapter pairs titles and fragments by index, in the order works, materials, funds.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabsFromPagerAdapter(adapter);//给Tabs设置适配器
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // With three pages, a limit of 3 keeps every tab's fragment alive instead of dropping
        // pages that are off screen.
        viewpager.setOffscreenPageLimit(3);
    }
}
